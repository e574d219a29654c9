/*
 * Carries course tab request inputs: the tab fields of CoursesTabsPojo except autoId, plus a links
 * string and an untyped obj payload.
 */
package com.galteto.courses_tabs.beans;

public class RequestBeanCoursesTabs {

	/**
	 * This id is an Integer, against the int in CoursesTabsPojo, so a missing id stays null
	 * instead of turning into 0.
	 */
	private Integer id;
	private Integer courseId;
	private String heading;
	private String details;
	private String tabUrl;
	/**
	 * Links are held as a single String, and any structure inside it is not parsed here.
	 */
	private String links;
	private String metaTitle;
	private String metaDescription;
	private String metaKeywords;
	private Integer status;
	/**
	 * The sequence is a nullable Integer with no range check, so any int value or null can be
	 * stored.
	 */
	private Integer sequence;
	/**
	 * This field holds any object, so a reader must cast it, and a wrong cast throws
	 * ClassCastException.
	 */
	private Object obj;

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

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getTabUrl() {
		return tabUrl;
	}

	public void setTabUrl(String tabUrl) {
		this.tabUrl = tabUrl;
	}

	public String getLinks() {
		return links;
	}

	public void setLinks(String links) {
		this.links = links;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
