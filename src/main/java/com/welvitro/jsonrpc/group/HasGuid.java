package com.welvitro.jsonrpc.group;

/** Holder of the guid of a group. */
public interface HasGuid {

	String getGuid();

	void setGuid(String guid);

}
