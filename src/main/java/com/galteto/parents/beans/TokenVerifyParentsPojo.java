/*
 * Carries a token check's outcome, a parent id and a response text; ParentStudentRemoveController
 * uses the id only when the text equals "success".
 */
package com.galteto.parents.beans;

public class TokenVerifyParentsPojo {
	private Integer parentId;
	private String responseTxt;

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

}
