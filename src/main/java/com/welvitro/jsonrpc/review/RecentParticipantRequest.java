package com.welvitro.jsonrpc.review;

/** Request for at most limit recently assigned participants. */
public interface RecentParticipantRequest {

	Integer getLimit();

	void setLimit(Integer limit);

}
