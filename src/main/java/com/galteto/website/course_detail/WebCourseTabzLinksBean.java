/*
 * Pairs a link's display label with its URL; both are strings stored unchanged and null until set.
 */
package com.galteto.website.course_detail;

public class WebCourseTabzLinksBean {

	private String linkLabel;
	private String linkUrl;

	public String getLinkLabel() {
		return linkLabel;
	}

	public void setLinkLabel(String linkLabel) {
		this.linkLabel = linkLabel;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
