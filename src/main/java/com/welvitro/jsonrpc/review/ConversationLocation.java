package com.welvitro.jsonrpc.review;

/** An existing conversation of a review, by its id. */
public interface ConversationLocation extends ReviewLocation {

	Integer getConversationId();

	void setConversationId(Integer conversationId);

}
