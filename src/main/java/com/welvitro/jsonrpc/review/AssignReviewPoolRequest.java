package com.welvitro.jsonrpc.review;

import com.welvitro.jsonrpc.group.HasGuid;

/** Request to assign a review to a review pool. */
public interface AssignReviewPoolRequest extends HasReviewId, HasGuid {

}
