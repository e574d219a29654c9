/*
 * Holds one content tab of a course through plain accessors: the course id, a numeric status, a
 * heading, details text, a tab URL, SEO meta fields and a sequence number.
 */
package com.galteto.courses_tabs.beans;

public class CoursesTabsPojo {

	/**
	 * The primitive int id reads 0 if never set, and autoId is a separate nullable Integer.
	 */
	private int id;
	private Integer autoId;
	private Integer courseId;
	private Integer status;
	private String heading;
	/**
	 * The details are free text, with no length or format check in this class.
	 */
	private String details;
	private String tabUrl;
	private String metaTitle;
	private String metaDescription;
	private String metaKeywords;
	/**
	 * This is a nullable Integer, so an unset sequence is null rather than 0, and sorting code
	 * must handle that.
	 */
	private Integer sequence;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
}
