package com.welvitro.jsonrpc.review;

/** A review with the number of its comments and defects. */
public interface ReviewSummary extends ReviewInfo {

	Integer getCommentCount();

	void setCommentCount(Integer commentCount);

	Integer getDefectCount();

	void setDefectCount(Integer defectCount);

}
