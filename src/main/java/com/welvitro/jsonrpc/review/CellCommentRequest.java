package com.welvitro.jsonrpc.review;

/** Request to comment on a cell. */
public interface CellCommentRequest extends CellLocation, ReviewCommentRequest {

}
