package com.welvitro.jsonrpc.review;

/**
 * Request for the versions of one file of a review, by its SCM path.
 */
public interface ReviewFileRequest extends VersionLocation {

}
