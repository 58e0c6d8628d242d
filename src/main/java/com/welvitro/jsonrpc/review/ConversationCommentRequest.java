package com.welvitro.jsonrpc.review;

/** Request to comment on a conversation. */
public interface ConversationCommentRequest extends ConversationLocation, ReviewCommentRequest {

}
