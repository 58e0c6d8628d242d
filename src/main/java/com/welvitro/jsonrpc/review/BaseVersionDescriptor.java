/*
 * Describes a file version as six get/set pairs: SCM version name, SCM path, local path, an
 * Action, a Source and an MD5 string.
 */
package com.welvitro.jsonrpc.review;

public interface BaseVersionDescriptor {

	String getScmVersionName();

	void setScmVersionName(String scmVersionName);

	String getScmPath();

	void setScmPath(String scmPath);

	String getLocalPath();

	void setLocalPath(String localPath);

	Action getAction();

	void setAction(Action action);

	Source getSource();

	void setSource(Source source);

	String getMd5();

	void setMd5(String md5);

}
