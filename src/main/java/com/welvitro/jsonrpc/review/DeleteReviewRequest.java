package com.welvitro.jsonrpc.review;

/** Request to delete a review. */
public interface DeleteReviewRequest extends HasReviewId {

}
