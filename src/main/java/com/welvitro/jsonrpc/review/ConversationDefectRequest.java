package com.welvitro.jsonrpc.review;

/** Request to raise a defect on a conversation. */
public interface ConversationDefectRequest extends ConversationLocation, ReviewDefectRequest {

}
