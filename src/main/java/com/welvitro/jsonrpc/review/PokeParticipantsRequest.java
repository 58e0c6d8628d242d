package com.welvitro.jsonrpc.review;

/** Request to remind the participants of a review. */
public interface PokeParticipantsRequest extends HasReviewId {

}
