package com.galteto.schools.beans;

/**
 * Links a class name to a subject under two keys: a primitive int id that reads 0 when unset and a
 * nullable autoId. Setters store values with no checks.
 */
public class SubjectAssociationBeans {

	private int id;
	private Integer autoId;
	private String className;
	private String subject;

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
}
