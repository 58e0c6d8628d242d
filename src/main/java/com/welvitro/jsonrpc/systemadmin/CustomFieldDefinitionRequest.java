package com.welvitro.jsonrpc.systemadmin;

import java.util.List;

/** A custom field and its values. */
public interface CustomFieldDefinitionRequest {

	String getName();

	void setName(String name);

	List<String> getValues();

	void setValues(List<String> values);

}
