package com.welvitro.jsonrpc.review;

/** Request to comment on a label. */
public interface LabelCommentRequest extends LabelLocation, ReviewCommentRequest {

}
