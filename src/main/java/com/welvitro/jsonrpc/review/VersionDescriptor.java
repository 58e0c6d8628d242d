package com.welvitro.jsonrpc.review;

/** A file version of a changelist. */
public interface VersionDescriptor extends BaseVersionDescriptor {

	PreviousVersionDescriptor getPreviousVersion();

	void setPreviousVersion(PreviousVersionDescriptor previousVersion);

}
