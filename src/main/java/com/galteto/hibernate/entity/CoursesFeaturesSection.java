/*
 * JPA entity for st_courses_features_section: a titled section with a TEXT description, tied to a
 * course through a plain course_id column. CoursesFeatures has a sectionId column, but no JPA
 * relationship links it to this entity.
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
 * The persistent class for the st_courses_features_section database table.
 * 
 */
@Entity
@Table(name = "st_courses_features_section")
@Cacheable
public class CoursesFeaturesSection implements Serializable {

	private static final long serialVersionUID = -4177040240304261550L;

	/**
	 * Database-generated key, null on a new instance until the insert assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "course_id")
	private Integer courseId;

	@Column(name = "title")
	private String title;

	/**
	 * The TEXT definition only affects generated DDL; Java applies no length limit.
	 */
	@Column(name = "description", columnDefinition = "TEXT")
	private String description;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
