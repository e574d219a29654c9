/*
 * JPA entity for one st_courses_category row: a category's site, name, URL text, short
 * description, image, SEO meta fields, status, ordering value and create/modify timestamps. Each
 * field maps to a snake-case column, the accessors pass values straight through, and the key is
 * database-generated. Courses rows carry a category_id and a category_name of their own, yet no
 * JPA relationship links the two entities.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the st_courses_category database table.
 * 
 */
@Entity
@Table(name = "st_courses_category")
@Cacheable
public class CoursesCategory implements Serializable {

	private static final long serialVersionUID = -7063543553698025L;

	/**
	 * IDENTITY key: null on a new instance and filled in by the database when the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "category_id")
	private Integer categoryId;

	/**
	 * Courses names its matching column websiteId, while this table names it website_id, so the
	 * two mappings are not interchangeable.
	 */
	@Column(name = "website_id")
	private Integer websiteId;

	@Column(name = "web_url")
	private String webUrl;

	@Column(name = "category_name")
	private String categoryName;

	@Column(name = "category_url")
	private String categoryUrl;

	/**
	 * This TEXT column and those for the meta description and keywords only shape generated DDL;
	 * the Java side has no length check.
	 */
	@Column(name = "short_description", columnDefinition = "TEXT")
	private String shortDescription;

	@Column(name = "category_image")
	private String categoryImage;

	@Column(name = "meta_title")
	private String metaTitle;

	@Column(name = "meta_description", columnDefinition = "TEXT")
	private String metaDescription;

	@Column(name = "meta_keywords", columnDefinition = "TEXT")
	private String metaKeywords;

	/**
	 * Status and order are wrapper Integers, so an unset value is null rather than 0, and callers
	 * that compare or sort on them must handle null.
	 */
	@Column(name = "status")
	private Integer status;

	@Column(name = "order_by")
	private Integer orderBy;

	/**
	 * Timestamps are not populated automatically; they stay null unless the caller sets them.
	 */
	@Column(name = "created_date_time")
	private Timestamp createdDateTime;

	@Column(name = "modified_date_time")
	private Timestamp modifiedDateTime;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
	}

	public Timestamp getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Timestamp createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public Timestamp getModifiedDateTime() {
		return modifiedDateTime;
	}

	public void setModifiedDateTime(Timestamp modifiedDateTime) {
		this.modifiedDateTime = modifiedDateTime;
	}

}
