/*
 * Carries a single response text through a plain getter and setter.
 */
package com.galteto.teachers.beans;

public class SaveScheduleResponseBean {

	private String responseTxt;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}
}
