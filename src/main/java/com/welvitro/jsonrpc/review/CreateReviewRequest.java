package com.welvitro.jsonrpc.review;

/** Request to create a review with a title. */
public interface CreateReviewRequest {

	String getTitle();

	void setTitle(String title);

}
