package com.welvitro.jsonrpc.review;

/** Request to find a review by its id. */
public interface ReviewFindByIdRequest extends HasReviewId {

}
