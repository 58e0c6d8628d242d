package com.welvitro.jsonrpc.review;

/** A review template. */
public interface ReviewTemplate {

	String getName();

	void setName(String name);

}
