package com.welvitro.jsonrpc.review;

/** Request to change the phase of a review. */
public interface ReviewPhaseRequest extends HasReviewId {

}
