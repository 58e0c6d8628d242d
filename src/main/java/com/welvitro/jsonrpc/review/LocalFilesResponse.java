package com.welvitro.jsonrpc.review;

import java.util.List;

/** Local paths of the files of a review. */
public interface LocalFilesResponse {

	List<String> getLocalPaths();

	void setLocalPaths(List<String> localPaths);

}
