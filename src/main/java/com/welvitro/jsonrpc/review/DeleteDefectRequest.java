package com.welvitro.jsonrpc.review;

/** Request to delete a defect. */
public interface DeleteDefectRequest extends HasDefectId {

}
