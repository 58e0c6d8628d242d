/*
 * Response bean listing a review's conversations, each carrying its location, its comment texts,
 * and accepted and read flags.
 */
package com.welvitro.jsonrpc.review;

import java.util.List;

/** Conversations of a review. */
public interface ReviewCommentsResponse {

	List<Conversation> getConversations();

	void setConversations(List<Conversation> conversations);

	/** A conversation of a review. */
	interface Conversation extends ConversationLocation {

		List<String> getComments();

		void setComments(List<String> comments);

		Boolean getAccepted();

		void setAccepted(Boolean accepted);

		Boolean getRead();

		void setRead(Boolean read);

	}

}
