package com.welvitro.jsonrpc.review;

/** Request to change the title of a review. */
public interface EditReviewRequest extends HasReviewId, CreateReviewRequest {

}
