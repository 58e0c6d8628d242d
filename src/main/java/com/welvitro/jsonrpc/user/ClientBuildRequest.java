package com.welvitro.jsonrpc.user;

/** Request that carries the build number of the client. */
public interface ClientBuildRequest {

	Integer getClientBuild();

	void setClientBuild(Integer clientBuild);

}
