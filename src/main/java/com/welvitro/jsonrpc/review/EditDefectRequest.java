package com.welvitro.jsonrpc.review;

/** Request to change the text of a defect. */
public interface EditDefectRequest extends HasDefectId, ReviewDefectRequest {

}
