package com.welvitro.jsonrpc.review;

/** Holder of the id of a review. */
public interface HasReviewId {

	Integer getReviewId();

	void setReviewId(Integer reviewId);

}
