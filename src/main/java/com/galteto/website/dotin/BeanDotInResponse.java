/*
 * Holds only responseTxt, the first field of NewRegDotInResponseBean.
 */
package com.galteto.website.dotin;

public class BeanDotInResponse {

	private String responseTxt;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}
}
