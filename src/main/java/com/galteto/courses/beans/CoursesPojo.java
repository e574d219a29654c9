/*
 * Flattens one course record together with its website and category: ids and URLs for both, the
 * course URL, titles, image, SEO meta fields, an ordering number, a numeric status and an exam
 * date string. Values go in and out through plain accessors with no checks and no derived fields.
 */
package com.galteto.courses.beans;

public class CoursesPojo {

	/**
	 * The primitive int id defaults to 0, while autoId beside it is a nullable Integer; both are
	 * stored, and neither is derived from the other.
	 */
	private int id;
	private Integer autoId;
	/**
	 * websiteId and webUrl are stored independently, so nothing here keeps them consistent, and
	 * the same holds for categoryId and categoryName.
	 */
	private Integer websiteId;
	private String webUrl;
	private Integer categoryId;
	private String categoryName;
	private String courseUrl;
	private String courseTitle;
	private String courseSubTitle;
	private String courseImage;
	private String metaTitle;
	private String metaDescription;
	private String metaKeywords;
	/**
	 * This is a nullable Integer, so with no value it stays null rather than 0, which any code
	 * that sorts on it must handle.
	 */
	private Integer orderBy;
	private Integer status;
	/**
	 * The exam date is kept as a String, so no date format is enforced.
	 */
	private String examDate;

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

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public String getCourseSubTitle() {
		return courseSubTitle;
	}

	public void setCourseSubTitle(String courseSubTitle) {
		this.courseSubTitle = courseSubTitle;
	}

	public String getCourseImage() {
		return courseImage;
	}

	public void setCourseImage(String courseImage) {
		this.courseImage = courseImage;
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

	public Integer getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getExamDate() {
		return examDate;
	}

	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}
}
