/*
 * Carries the inputs for course category requests: the category fields of CoursesCategoryPojo
 * except autoId and categoryUrl, plus a search keyword, a sortBy string and an untyped obj
 * payload.
 */
package com.galteto.courses_category.beans;

public class RequestBeanCoursesCategory {

	/**
	 * This id is an Integer rather than the int used by CoursesCategoryPojo, so an absent id
	 * arrives as null instead of 0.
	 */
	private Integer id;
	private String categoryName;
	private String shortDescription;
	private Integer orderBy;
	private Integer websiteId;
	private String webUrl;
	private Integer status;
	private String categoryImage;
	private String metaTitle;
	private String metaDescription;
	private String metaKeywords;
	/**
	 * The search keyword is stored as given, with no trimming or case change in this class.
	 */
	private String keyword;
	/**
	 * This is a free-form string, and this class does not restrict it to any set of sort keys or
	 * directions.
	 */
	private String sortBy;
	/**
	 * Any value fits here, so a reader must cast it to the expected type.
	 */
	private Object obj;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public Integer getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCategoryImage() {
		return categoryImage;
	}

	public void setCategoryImage(String categoryImage) {
		this.categoryImage = categoryImage;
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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
