package com.welvitro.jsonrpc.review;

/** Request to raise a defect on a review. */
public interface ReviewDefectRequest extends ReviewCommentRequest {

}
