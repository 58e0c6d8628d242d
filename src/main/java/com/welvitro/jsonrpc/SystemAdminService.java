/*
 * Declares two admin calls: one takes a custom field definition and returns nothing, the other
 * takes no arguments.
 */
package com.welvitro.jsonrpc;

import com.welvitro.jsonrpc.systemadmin.BinaryFilePatternsResponse;
import com.welvitro.jsonrpc.systemadmin.CustomFieldDefinitionRequest;

public interface SystemAdminService
{

	void editCustomField(CustomFieldDefinitionRequest request);

	BinaryFilePatternsResponse getBinaryFilePatternsResponse();
}
