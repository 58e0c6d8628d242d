package com.welvitro.jsonrpc.review;

/** Request to set the state of a defect. */
public interface MarkDefectRequest extends HasDefectId {

	String getState();

	void setState(String state);

}
