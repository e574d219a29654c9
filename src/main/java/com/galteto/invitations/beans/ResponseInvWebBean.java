/*
 * Carries a response text, a counter and a list of InvitationsBeans as a plain bean with
 * accessors. counter is set independently of the list, so it need not equal the list's size.
 */
package com.galteto.invitations.beans;

import java.util.List;

public class ResponseInvWebBean {

	private String responseTxt;
	private Integer counter;
	private List<InvitationsBeans> list;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public Integer getCounter() {
		return counter;
	}

	public void setCounter(Integer counter) {
		this.counter = counter;
	}

	public List<InvitationsBeans> getList() {
		return list;
	}

	public void setList(List<InvitationsBeans> list) {
		this.list = list;
	}
}
