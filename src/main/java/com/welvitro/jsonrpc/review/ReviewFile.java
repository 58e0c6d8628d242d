package com.welvitro.jsonrpc.review;

/** The versions of one file of a review. */
public interface ReviewFile extends ReviewVersionsResponse {

}
