/*
 * Holds a single pageUrl string, null until set.
 */
package com.galteto.website.meta;

public class AWebMetaBean {

	private String pageUrl;

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}
}
