package com.welvitro.jsonrpc.review;

/**
 * One file version of a changelist, with the version it was changed from.
 */
public interface VersionDescriptor extends BaseVersionDescriptor {

	PreviousVersionDescriptor getPreviousVersion();

	void setPreviousVersion(PreviousVersionDescriptor previousVersion);

}
