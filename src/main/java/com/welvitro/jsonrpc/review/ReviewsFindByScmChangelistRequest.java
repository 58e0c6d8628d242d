package com.welvitro.jsonrpc.review;

/**
 * Request to find reviews by the SCM token and commit id of a changelist.
 */
public interface ReviewsFindByScmChangelistRequest extends BaseChangelist {

}
