package com.welvitro.jsonrpc.review;

/** A place in a review: the review itself. */
public interface ReviewLocation extends HasReviewId {

}
