package com.welvitro.jsonrpc.review;

import java.util.Map;

/** Participants of a review, as login to role. */
public interface ReviewParticipantsResponse {

	Map<String, String> getParticipants();

	void setParticipants(Map<String, String> participants);

}
