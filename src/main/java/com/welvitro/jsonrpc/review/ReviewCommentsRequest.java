package com.welvitro.jsonrpc.review;

/** Request for the conversations of a review. */
public interface ReviewCommentsRequest extends HasReviewId {

}
