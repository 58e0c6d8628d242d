package com.welvitro.jsonrpc.review;

/** What a changelist did to a file. */
public enum Action {

	ADDED, MODIFIED, DELETED

}
