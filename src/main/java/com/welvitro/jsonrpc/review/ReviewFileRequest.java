package com.welvitro.jsonrpc.review;

/** Request for the versions of one file of a review. */
public interface ReviewFileRequest extends VersionLocation {

}
