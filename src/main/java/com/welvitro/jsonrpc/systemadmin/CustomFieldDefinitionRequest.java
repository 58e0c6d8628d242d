package com.welvitro.jsonrpc.systemadmin;

import java.util.List;

/**
 * Definition of a custom field: its name and values.
 */
public interface CustomFieldDefinitionRequest {

	String getName();

	void setName(String name);

	List<String> getValues();

	void setValues(List<String> values);

}
