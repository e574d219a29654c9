/*
 * JPA entity for one st_courses_tabs row: a content tab of a course with a heading, URL text, long
 * details, a links text, SEO meta fields, a status, a sequence and create/modify timestamps.
 * Fields map straight to columns, the accessors pass values through unchanged, and the course is
 * referenced by a plain course_id column rather than a JPA relationship. Like the other course
 * entities, it is marked cacheable and uses a database-generated key.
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
 * The persistent class for the st_courses_tabs database table.
 * 
 */
@Entity
@Table(name = "st_courses_tabs")
@Cacheable
public class CoursesTabs implements Serializable {

	private static final long serialVersionUID = -3818906283888128147L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "course_id")
	private Integer courseId;

	@Column(name = "heading")
	private String heading;

	@Column(name = "tab_url")
	private String tabUrl;

	/**
	 * Details uses LONGTEXT while links and the meta text fields use TEXT, so details can hold the
	 * larger content. Neither has a length check on the Java side.
	 */
	@Column(name = "details", columnDefinition = "LONGTEXT")
	private String details;

	/**
	 * Links is a single text value; this class does not parse or check whatever structure it
	 * holds.
	 */
	@Column(name = "links", columnDefinition = "TEXT")
	private String links;

	@Column(name = "meta_title")
	private String metaTitle;

	@Column(name = "meta_description", columnDefinition = "TEXT")
	private String metaDescription;

	@Column(name = "meta_keywords", columnDefinition = "TEXT")
	private String metaKeywords;

	/**
	 * Status and sequence are nullable wrappers, so any code that orders tabs by sequence must
	 * handle null.
	 */
	@Column(name = "status")
	private Integer status;

	@Column(name = "sequence")
	private Integer sequence;

	/**
	 * With no lifecycle callbacks, both timestamps stay null unless callers set them.
	 */
	@Column(name = "created_date_time")
	private Timestamp createdDateTime;

	@Column(name = "modified_date_time")
	private Timestamp modifiedDateTime;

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

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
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
