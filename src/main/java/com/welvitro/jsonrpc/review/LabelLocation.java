package com.welvitro.jsonrpc.review;

/** A label of a file version. */
public interface LabelLocation extends VersionLocation {

	String getLabel();

	void setLabel(String label);

}
