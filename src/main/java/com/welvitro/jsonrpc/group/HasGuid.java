package com.welvitro.jsonrpc.group;

/**
 * Holder of the guid of a group, such as a review pool.
 */
public interface HasGuid {

	String getGuid();

	void setGuid(String guid);

}
