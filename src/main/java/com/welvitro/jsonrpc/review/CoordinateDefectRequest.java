package com.welvitro.jsonrpc.review;

/** Request to raise a defect on a point. */
public interface CoordinateDefectRequest extends CoordinateLocation, ReviewDefectRequest {

}
