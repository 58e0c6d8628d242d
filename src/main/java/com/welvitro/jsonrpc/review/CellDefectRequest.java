package com.welvitro.jsonrpc.review;

/** Request to raise a defect on a cell. */
public interface CellDefectRequest extends CellLocation, ReviewDefectRequest {

}
