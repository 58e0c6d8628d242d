package com.welvitro.jsonrpc.review;

/** SCM kind of a changelist. */
public enum ScmToken {

	NONE, GIT, SUBVERSION, PERFORCE

}
