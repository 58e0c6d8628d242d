package com.welvitro.jsonrpc.review;

/** Request to comment on a file version. */
public interface VersionCommentRequest extends VersionLocation, ReviewCommentRequest {

}
