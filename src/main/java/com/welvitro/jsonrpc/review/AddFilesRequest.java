package com.welvitro.jsonrpc.review;

import java.util.List;

/** Request to add changelists to a review. */
public interface AddFilesRequest extends HasReviewId {

	List<ChangelistDescriptor> getChangelists();

	void setChangelists(List<ChangelistDescriptor> changelists);

}
