/*
 * Wraps a single URL string, returned exactly as it was set.
 */
package com.galteto.pojo.response;

public class UrlResponsePojoAdmin {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
