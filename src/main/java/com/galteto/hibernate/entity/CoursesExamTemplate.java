/*
 * JPA entity for st_courses_exam_template, a link row that ties a course and a pack type to an
 * exam template and stores the pack type title and template name beside their ids. Fields map
 * straight to columns with no JPA relationships, so each id is a bare number and nothing here
 * checks that it refers to an existing row.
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
 * The persistent class for the st_courses_exam_template database table.
 * 
 */
@Entity
@Table(name = "st_courses_exam_template")
@Cacheable
public class CoursesExamTemplate implements Serializable {

	private static final long serialVersionUID = -1353087062862179047L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "course_id")
	private Integer courseId;

	/**
	 * The same pack type id and title pair also appears on CoursesPackages and CoursesRates, and
	 * each table keeps its own copy of the title.
	 */
	@Column(name = "pack_type_id")
	private Integer packTypeId;

	@Column(name = "pack_type_title")
	private String packTypeTitle;

	/**
	 * The template name is stored beside its id, so a renamed template leaves this copy unchanged
	 * unless callers update it.
	 */
	@Column(name = "exam_template_id")
	private Integer examTemplateId;

	@Column(name = "exam_template_name")
	private String examTemplateName;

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

	public Integer getPackTypeId() {
		return packTypeId;
	}

	public void setPackTypeId(Integer packTypeId) {
		this.packTypeId = packTypeId;
	}

	public String getPackTypeTitle() {
		return packTypeTitle;
	}

	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}

	public Integer getExamTemplateId() {
		return examTemplateId;
	}

	public void setExamTemplateId(Integer examTemplateId) {
		this.examTemplateId = examTemplateId;
	}

	public String getExamTemplateName() {
		return examTemplateName;
	}

	public void setExamTemplateName(String examTemplateName) {
		this.examTemplateName = examTemplateName;
	}

}
