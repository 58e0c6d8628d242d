/*
 * Declares server information queries, with their request and response shapes as nested
 * interfaces. Only getSystemGlobalValues takes an argument; the other three take none.
 */
package com.welvitro.jsonrpc;

import java.util.List;
import java.util.Map;

public interface ServerInfoService
{

	VersionResponse getVersion();

	ServerBuildResponse getServerBuild();

	MinimumJavaClientBuildResponse getMinimumJavaClientBuild();

	SystemGlobalValuesResponse getSystemGlobalValues(SystemGlobalValuesRequest request);

	/**
	 * Answers a SystemGlobalValuesRequest's list of names with a String-to-String map.
	 */
	interface SystemGlobalValuesResponse
	{

		Map<String, String> getSystemGlobalValues();

		void setSystemGlobalValues(Map<String, String> systemGlobalValues);

	}

	interface SystemGlobalValuesRequest
	{

		List<String> getSystemGlobalValuesNames();

		void setSystemGlobalValuesNames(List<String> systemGlobalValuesNames);

	}

	interface MinimumJavaClientBuildResponse
	{

		/**
		 * Boxed Integer, so null is a possible value, unlike a primitive int.
		 */
		Integer getMinimumJavaClientBuild();

	}

	interface ServerBuildResponse
	{

		Integer getServerBuild();

	}

	interface VersionResponse
	{

		String getVersion();

	} 
}
