/*
 * Holds one pairing of a teacher with a class subject within an organisation and a template, as
 * plain nullable fields.
 */
package com.galteto.teachers.beans;

public class TeachSubjectsBean {

	private Integer organisationId;
	private Integer templateId;
	/**
	 * className and subject are Strings with no normalisation, so "Math" and "math" stay distinct
	 * values.
	 */
	private String className;
	private String subject;
	/**
	 * teacherId is an Integer, matching the type of RequestBeanTeachers.teacherId.
	 */
	private Integer teacherId;

	public Integer getOrganisationId() {
		return organisationId;
	}

	public void setOrganisationId(Integer organisationId) {
		this.organisationId = organisationId;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}
}
