package com.welvitro.jsonrpc.review;

import java.util.List;

/** Review templates of the server. */
public interface ReviewTemplateResponse {

	List<ReviewTemplate> getTemplates();

	void setTemplates(List<ReviewTemplate> templates);

}
