/*
 * Wraps a single response text string, which stays null until setResponseTxt is called.
 */
package com.galteto.students.backups;

public class ResetPwdResponseBean {

	private String responseTxt;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}
}
