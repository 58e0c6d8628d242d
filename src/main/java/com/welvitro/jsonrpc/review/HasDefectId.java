package com.welvitro.jsonrpc.review;

/** Holder of the id of a defect. */
public interface HasDefectId {

	Integer getDefectId();

	void setDefectId(Integer defectId);

}
