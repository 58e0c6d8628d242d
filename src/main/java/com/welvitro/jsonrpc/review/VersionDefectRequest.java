package com.welvitro.jsonrpc.review;

/** Request to raise a defect on a file version. */
public interface VersionDefectRequest extends VersionLocation, ReviewDefectRequest {

}
