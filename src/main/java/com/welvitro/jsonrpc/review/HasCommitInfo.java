package com.welvitro.jsonrpc.review;

/** Holder of the id of an SCM commit. */
public interface HasCommitInfo {

	String getCommitId();

	void setCommitId(String commitId);

}
