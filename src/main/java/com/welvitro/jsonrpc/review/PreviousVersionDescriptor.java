/*
 * Joins BaseVersionDescriptor fields with HasCommitInfo members and adds no members of its own.
 */
package com.welvitro.jsonrpc.review;

public interface PreviousVersionDescriptor extends BaseVersionDescriptor,
		HasCommitInfo {

}
