package com.welvitro.jsonrpc.review;

/** Request to redact a comment. */
public interface RedactCommentRequest extends HasCommentId {

}
