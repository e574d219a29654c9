/*
 * JPA entity for st_courses_features: a titled feature tied to a course and a section, with its
 * options held as a JSON string in a LONGTEXT column. Course and section are plain integer
 * columns, not JPA relationships.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the st_courses_features database table.
 * 
 */
@Entity
@Table(name = "st_courses_features")
@Cacheable
public class CoursesFeatures implements Serializable {

	private static final long serialVersionUID = 1707882740434932669L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "course_id")
	private Integer courseId;

	/**
	 * Plain integer column; no JPA relationship ties it to CoursesFeaturesSection, so nothing here
	 * checks that the referenced row exists.
	 */
	@Column(name = "section_id")
	private Integer sectionId;

	@Column(name = "title")
	private String title;

	/**
	 * Stored as raw text; this class never parses it, so malformed JSON is saved and returned
	 * unchanged.
	 */
	@Column(name = "feature_option_json", columnDefinition = "LONGTEXT")
	private String featureOptionJson;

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

	public Integer getSectionId() {
		return sectionId;
	}

	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFeatureOptionJson() {
		return featureOptionJson;
	}

	public void setFeatureOptionJson(String featureOptionJson) {
		this.featureOptionJson = featureOptionJson;
	}

}
