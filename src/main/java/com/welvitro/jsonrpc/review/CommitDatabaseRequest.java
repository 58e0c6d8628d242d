package com.welvitro.jsonrpc.review;

/** Request to save a review and close it. */
public interface CommitDatabaseRequest extends HasReviewId {

}
