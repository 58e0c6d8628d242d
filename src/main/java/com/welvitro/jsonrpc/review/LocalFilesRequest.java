package com.welvitro.jsonrpc.review;

/** Request for the local files of a review. */
public interface LocalFilesRequest extends HasReviewId {

}
