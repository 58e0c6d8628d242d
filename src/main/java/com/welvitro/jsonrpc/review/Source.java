package com.welvitro.jsonrpc.review;

/** Where a file version comes from. */
public enum Source {

	LOCAL, SCM

}
