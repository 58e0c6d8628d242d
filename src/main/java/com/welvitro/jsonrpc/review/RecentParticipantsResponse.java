package com.welvitro.jsonrpc.review;

/**
 * Logins of the most recently assigned participants, newest first.
 */
public interface RecentParticipantsResponse extends ParticipantResponse {

}
