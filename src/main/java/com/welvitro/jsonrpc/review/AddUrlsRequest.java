package com.welvitro.jsonrpc.review;

import java.util.List;

/**
 * Request to add URLs to a review, or to a new one when no review id is set.
 */
public interface AddUrlsRequest extends HasReviewId {

	List<String> getUrls();

	void setUrls(List<String> urls);

}
