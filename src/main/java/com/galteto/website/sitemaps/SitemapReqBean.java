/*
 * Request input for sitemap data: a boxed Integer websiteId and a start value held as a String,
 * both null until set.
 */
package com.galteto.website.sitemaps;

public class SitemapReqBean {

	private Integer websiteId;
	private String start;

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}
}
