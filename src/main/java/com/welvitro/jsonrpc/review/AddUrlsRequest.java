package com.welvitro.jsonrpc.review;

import java.util.List;

/** Request to add URLs to a review. */
public interface AddUrlsRequest extends HasReviewId {

	List<String> getUrls();

	void setUrls(List<String> urls);

}
