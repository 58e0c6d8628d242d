package com.welvitro.jsonrpc.review;

/** Request to find reviews by a changelist. */
public interface ReviewsFindByScmChangelistRequest extends BaseChangelist {

}
