package com.welvitro.jsonrpc.review;

/** Request to raise a defect on a line. */
public interface LineDefectRequest extends LineLocation, ReviewDefectRequest {

}
