/*
 * Extends BaseChangelist with a list of VersionDescriptor entries, a list of SCM connection
 * parameter strings and a zip name, each as a get/set pair.
 */
package com.welvitro.jsonrpc.review;

import java.util.List;

public interface ChangelistDescriptor extends BaseChangelist {

	List<VersionDescriptor> getVersions();

	void setVersions(List<VersionDescriptor> versions);

	List<String> getScmConnectionParameters();

	void setScmConnectionParameters(List<String> scmConnectionParameters);

	String getZipName();

	void setZipName(String zipName);

}
