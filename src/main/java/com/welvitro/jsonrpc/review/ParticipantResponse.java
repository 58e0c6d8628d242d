/*
 * Bean holding a list of participant logins, which RecentParticipantsResponse extends.
 */
package com.welvitro.jsonrpc.review;

import java.util.List;

/** Logins of participants. */
public interface ParticipantResponse {

	List<String> getParticipants();

	void setParticipants(List<String> participants);

}
