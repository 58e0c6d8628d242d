package com.welvitro.jsonrpc.review;

/** A cell of a file version. */
public interface CellLocation extends VersionLocation {

	Integer getRow();

	void setRow(Integer row);

	Integer getColumn();

	void setColumn(Integer column);

}
