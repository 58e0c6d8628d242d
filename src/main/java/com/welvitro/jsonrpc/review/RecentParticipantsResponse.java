package com.welvitro.jsonrpc.review;

/** Logins of recently assigned participants. */
public interface RecentParticipantsResponse extends ParticipantResponse {

}
