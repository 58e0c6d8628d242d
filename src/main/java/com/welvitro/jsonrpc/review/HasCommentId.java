package com.welvitro.jsonrpc.review;

/** Holder of the id of a comment. */
public interface HasCommentId {

	Integer getCommentId();

	void setCommentId(Integer commentId);

}
