package com.welvitro.jsonrpc.review;

import java.util.List;

/** Reviews found by a search. */
public interface ReviewsFindResponse {

	List<ReviewInfo> getReviews();

	void setReviews(List<ReviewInfo> reviews);

}
