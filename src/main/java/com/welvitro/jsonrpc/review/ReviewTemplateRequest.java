package com.welvitro.jsonrpc.review;

/** Request for a review template by its name. */
public interface ReviewTemplateRequest {

	String getName();

	void setName(String name);

}
