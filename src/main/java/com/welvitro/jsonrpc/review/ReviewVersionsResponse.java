package com.welvitro.jsonrpc.review;

import java.util.List;

/** File versions of a review. */
public interface ReviewVersionsResponse {

	List<VersionDescriptor> getVersions();

	void setVersions(List<VersionDescriptor> versions);

}
