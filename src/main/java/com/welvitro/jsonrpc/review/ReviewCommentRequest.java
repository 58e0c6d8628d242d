package com.welvitro.jsonrpc.review;

/** Request to comment on a review. */
public interface ReviewCommentRequest extends ReviewLocation {

	String getComment();

	void setComment(String comment);

}
