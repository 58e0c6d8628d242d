package com.welvitro.jsonrpc.review;

/** A file version of a review, by its SCM path. */
public interface VersionLocation extends ReviewLocation {

	String getScmPath();

	void setScmPath(String scmPath);

}
