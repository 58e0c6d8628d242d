package com.welvitro.jsonrpc.review;

/** A review: its id, title and phase. */
public interface ReviewInfo extends HasReviewId {

	String getTitle();

	void setTitle(String title);

	String getPhase();

	void setPhase(String phase);

}
