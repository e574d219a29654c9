/*
 * JPA entity for one st_courses row: a course's site, category, titles, image and URL, SEO meta
 * fields, status, ordering, two calendar dates, a large cached-features text and create/modify
 * timestamps. Fields map one-to-one to columns, and the accessors pass references in and out
 * without checks. Site and category are stored as plain ids with their URL or name beside them,
 * not as JPA relationships, so loading a course loads no other entity. It is marked cacheable for
 * the shared cache.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the st_courses database table.
 * 
 */
@Entity
@Table(name = "st_courses")
@Cacheable
public class Courses implements Serializable {

	private static final long serialVersionUID = -2390272159950079278L;

	/**
	 * Column names here mix camel case (courseId, websiteId, examDate, validityDate) with snake
	 * case. A field can be renamed freely, but each Column name must match the table exactly.
	 * IDENTITY leaves the key null until insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "courseId")
	private Integer courseId;

	@Column(name = "websiteId")
	private Integer websiteId;

	@Column(name = "web_url")
	private String webUrl;

	/**
	 * The category id and name are both stored here; nothing in this mapping updates this name
	 * when the category record changes.
	 */
	@Column(name = "category_id")
	private Integer categoryId;

	@Column(name = "category_name")
	private String categoryName;

	@Column(name = "course_title")
	private String courseTitle;

	@Column(name = "course_sub_title")
	private String courseSubTitle;

	@Column(name = "course_image")
	private String courseImage;

	@Column(name = "course_url")
	private String courseUrl;

	@Column(name = "meta_title")
	private String metaTitle;

	/**
	 * The TEXT and LONGTEXT column definitions only shape generated DDL. They are
	 * database-specific type names and impose no length check on the Java side.
	 */
	@Column(name = "meta_description", columnDefinition = "TEXT")
	private String metaDescription;

	@Column(name = "meta_keywords", columnDefinition = "TEXT")
	private String metaKeywords;

	@Column(name = "status")
	private Integer status;

	@Column(name = "order_by")
	private Integer orderBy;

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped on
	 * write and comes back as midnight.
	 */
	@Column(name = "examDate")
	@Temporal(TemporalType.DATE)
	private Date examDate;

	@Column(name = "validityDate")
	@Temporal(TemporalType.DATE)
	private Date validityDate;

	/**
	 * LONGTEXT column for a cached features string; the entity neither builds nor refreshes it, so
	 * it holds whatever was last set.
	 */
	@Column(name = "features_cache", columnDefinition = "LONGTEXT")
	private String featuresCache;

	/**
	 * Timestamps are ordinary columns with no callbacks, so they stay null unless the caller sets
	 * them on insert and update.
	 */
	@Column(name = "created_date_time")
	private Timestamp createdDateTime;

	@Column(name = "modified_date_time")
	private Timestamp modifiedDateTime;

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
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

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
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

	public Date getExamDate() {
		return examDate;
	}

	public void setExamDate(Date examDate) {
		this.examDate = examDate;
	}

	public Date getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	public String getFeaturesCache() {
		return featuresCache;
	}

	public void setFeaturesCache(String featuresCache) {
		this.featuresCache = featuresCache;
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
