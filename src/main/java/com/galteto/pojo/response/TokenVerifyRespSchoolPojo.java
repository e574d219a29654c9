package com.galteto.pojo.response;

/**
 * Wraps a single response text string, stored and returned unchanged by its accessors.
 */
public class TokenVerifyRespSchoolPojo {

	private String responseTxt;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}
}
