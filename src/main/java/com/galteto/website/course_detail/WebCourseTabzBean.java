/*
 * Holds one tab's id, owning course id, heading, URL, page meta title, description and keywords,
 * body details and a list of labelled links; it stores values only.
 */
package com.galteto.website.course_detail;

import java.util.List;

public class WebCourseTabzBean {

	private Integer id;
	/**
	 * courseId is a bare Integer; this class holds no reference to a course object.
	 */
	private Integer courseId;
	private String heading;
	private String tabUrl;
	private String metaTitle;
	private String metaDescription;
	/**
	 * metaKeywords is a single String, so any splitting into several keywords is left to its
	 * users.
	 */
	private String metaKeywords;
	private String details;
	/**
	 * The links list is kept by reference and is null until set, so iterating it unset throws
	 * NullPointerException.
	 */
	private List<WebCourseTabzLinksBean> links;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getTabUrl() {
		return tabUrl;
	}

	public void setTabUrl(String tabUrl) {
		this.tabUrl = tabUrl;
	}

	public String getMetaTitle() {
		return metaTitle;
	}

	public void setMetaTitle(String metaTitle) {
		this.metaTitle = metaTitle;
	}

	public String getMetaDescription() {
		return metaDescription;
	}

	public void setMetaDescription(String metaDescription) {
		this.metaDescription = metaDescription;
	}

	public String getMetaKeywords() {
		return metaKeywords;
	}

	public void setMetaKeywords(String metaKeywords) {
		this.metaKeywords = metaKeywords;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public List<WebCourseTabzLinksBean> getLinks() {
		return links;
	}

	public void setLinks(List<WebCourseTabzLinksBean> links) {
		this.links = links;
	}
}
