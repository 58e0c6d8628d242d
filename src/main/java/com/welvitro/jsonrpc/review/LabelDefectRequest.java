package com.welvitro.jsonrpc.review;

/** Request to raise a defect on a label. */
public interface LabelDefectRequest extends LabelLocation, ReviewDefectRequest {

}
