/*
 * Response envelope for parent requests, holding a status text, one LoginParentsPojo and a list of
 * any element type.
 */
package com.galteto.parents.beans;

import com.galteto.pojo.response.LoginParentsPojo;

import java.util.List;

public class ParentsResponse {

	private String responseTxt;
	private LoginParentsPojo obj;
	/**
	 * With List<?>, elements can only be read as Object, and nothing but null can be added through
	 * this type.
	 */
	private List<?> list;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public LoginParentsPojo getObj() {
		return obj;
	}

	public void setObj(LoginParentsPojo obj) {
		this.obj = obj;
	}

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}
}
