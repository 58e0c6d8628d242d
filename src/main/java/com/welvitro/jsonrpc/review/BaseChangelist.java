/*
 * Adds a get/set ScmToken pair to the members inherited from HasCommitInfo.
 */
package com.welvitro.jsonrpc.review;

public interface BaseChangelist extends HasCommitInfo {

	ScmToken getScmToken();

	void setScmToken(ScmToken scmToken);

}
