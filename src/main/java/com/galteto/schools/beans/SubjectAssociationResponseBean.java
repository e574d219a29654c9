package com.galteto.schools.beans;

import java.util.List;

/**
 * Bundles a response text with a list of class-subject associations; both start null and are
 * stored and returned by reference.
 */
public class SubjectAssociationResponseBean {

	private String responseTxt;
	private List<SubjectAssociationBeans> list;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public List<SubjectAssociationBeans> getList() {
		return list;
	}

	public void setList(List<SubjectAssociationBeans> list) {
		this.list = list;
	}
}
