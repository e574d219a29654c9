/*
 * Wraps a response text together with a list of LiveClassTeachBean entries. The setter keeps the
 * given list reference, so an unset list reads as null.
 */
package com.galteto.teachers.beans;

import java.util.List;

public class LiveClassTeachResponseBean {

	private String responseTxt;
	private List<LiveClassTeachBean> list;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public List<LiveClassTeachBean> getList() {
		return list;
	}

	public void setList(List<LiveClassTeachBean> list) {
		this.list = list;
	}
}
