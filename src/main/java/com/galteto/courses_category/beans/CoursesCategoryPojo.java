/*
 * Holds one course category through plain accessors: name, URL, short description, ordering
 * number, the website's id and URL, a numeric status, an image and SEO meta fields.
 */
package com.galteto.courses_category.beans;

public class CoursesCategoryPojo {

	/**
	 * The primitive id reads 0 when unset, and autoId is a separate nullable Integer.
	 */
	private int id;
	private Integer autoId;
	private String categoryName;
	private String categoryUrl;
	private String shortDescription;
	private Integer orderBy;
	/**
	 * websiteId and webUrl are independent fields, so setting one does not update the other.
	 */
	private Integer websiteId;
	private String webUrl;
	/**
	 * Status is an Integer here, unlike the String status in OpenAIReqBean, so comparisons on it
	 * must use numbers.
	 */
	private Integer status;
	private String categoryImage;
	private String metaTitle;
	private String metaDescription;
	/**
	 * The meta fields are plain strings, and no length or content rule is applied by this class.
	 */
	private String metaKeywords;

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

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryUrl() {
		return categoryUrl;
	}

	public void setCategoryUrl(String categoryUrl) {
		this.categoryUrl = categoryUrl;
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
}
