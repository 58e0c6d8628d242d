package com.welvitro.jsonrpc.review;

/** Request for the summary of a review. */
public interface ReviewSummaryRequest extends HasReviewId {

}
