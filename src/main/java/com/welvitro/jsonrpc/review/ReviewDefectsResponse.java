package com.welvitro.jsonrpc.review;

import java.util.List;

/** Defects of a review. */
public interface ReviewDefectsResponse {

	List<Defect> getDefects();

	void setDefects(List<Defect> defects);

	/** A defect of a review. */
	interface Defect extends HasDefectId, ConversationLocation {

		String getComment();

		void setComment(String comment);

		String getState();

		void setState(String state);

	}

}
