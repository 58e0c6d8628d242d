package com.welvitro.jsonrpc.review;

/** Request to move a review to its annotate phase. */
public interface MoveReviewToAnnotatePhaseRequest extends HasReviewId {

}
