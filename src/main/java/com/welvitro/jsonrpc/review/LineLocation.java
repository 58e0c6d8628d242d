package com.welvitro.jsonrpc.review;

/** A line of a file version. */
public interface LineLocation extends VersionLocation {

	Integer getLine();

	void setLine(Integer line);

}
