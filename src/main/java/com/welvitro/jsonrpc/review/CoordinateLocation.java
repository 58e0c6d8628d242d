package com.welvitro.jsonrpc.review;

/** A point of a file version. */
public interface CoordinateLocation extends VersionLocation {

	Integer getX();

	void setX(Integer x);

	Integer getY();

	void setY(Integer y);

}
