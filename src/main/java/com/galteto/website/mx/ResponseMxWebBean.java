/*
 * Carries one response text through a getter and setter; it is null until set.
 */
package com.galteto.website.mx;

public class ResponseMxWebBean {

	private String responseTxt;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}
}
