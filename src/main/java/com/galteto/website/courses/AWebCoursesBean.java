/*
 * Carries the request parameters for the website course endpoints; Spring binds query-string
 * values onto it by property name through its getters and setters. In the services shown,
 * websiteId and maxRows drive the upcoming-exams listing and webUrl drives the category listing.
 * The course-detail controller logs courseUrl and courseId. Every field is a wrapper type or
 * String, so an absent parameter arrives as null and each service checks for that itself.
 */
package com.galteto.website.courses;

public class AWebCoursesBean {
	private Integer sid;
	private Integer websiteId;
	private Integer categoryId;
	/**
	 * Row limit for listings. UpcomingExamsService treats null or 0 as 8 and writes that default
	 * back into this bean.
	 */
	private Integer maxRows;
	private Integer courseId;
	private String studentId;
	/**
	 * Matched against the category table's webUrl column to pick which categories are listed.
	 */
	private String webUrl;
	private String subscriptionType;

	private String paymentToken;
	private String referenceNumber;
	private String domainName;
	private String courseUrl;
	private String tabUrl;
	
	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getSubscriptionType() {
		return subscriptionType;
	}

	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	public String getPaymentToken() {
		return paymentToken;
	}

	public void setPaymentToken(String paymentToken) {
		this.paymentToken = paymentToken;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public Integer getSid() {
		return sid;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}

	public String getTabUrl() {
		return tabUrl;
	}

	public void setTabUrl(String tabUrl) {
		this.tabUrl = tabUrl;
	}

	
}
