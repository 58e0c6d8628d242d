package com.welvitro.jsonrpc.systemadmin;

import java.util.List;

/** File name patterns that the server treats as binary. */
public interface BinaryFilePatternsResponse {

	List<String> getPatterns();

	void setPatterns(List<String> patterns);

}
