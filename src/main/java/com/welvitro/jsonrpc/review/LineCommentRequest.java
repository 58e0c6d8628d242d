package com.welvitro.jsonrpc.review;

/** Request to comment on a line. */
public interface LineCommentRequest extends LineLocation, ReviewCommentRequest {

}
