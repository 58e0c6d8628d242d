package com.welvitro.jsonrpc.review;

/** Request to reject a review. */
public interface RejectReviewRequest extends HasReviewId {

}
