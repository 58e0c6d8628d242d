package com.welvitro.jsonrpc.review;

import java.util.Map;

/** Request to change the participants of a review. */
public interface AssignmentsRequest extends HasReviewId {

	Map<String, String> getAssignments();

	void setAssignments(Map<String, String> assignments);

}
