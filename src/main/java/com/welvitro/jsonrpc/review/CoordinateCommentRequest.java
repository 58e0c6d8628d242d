package com.welvitro.jsonrpc.review;

/** Request to comment on a point. */
public interface CoordinateCommentRequest extends CoordinateLocation, ReviewCommentRequest {

}
