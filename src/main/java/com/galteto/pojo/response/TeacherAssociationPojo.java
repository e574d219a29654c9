/*
 * Pairs a teacher, known both by numeric id and by login string, with a class name and a subject,
 * next to two separate integer keys, id and autoId. Every field is a nullable wrapper or string
 * that stays null until its setter runs. No setter validates a value or links it to another field.
 */
package com.galteto.pojo.response;

public class TeacherAssociationPojo {

	private Integer id;
	/**
	 * Kept apart from id; the two are set independently and nothing here keeps them equal.
	 */
	private Integer autoId;
	private Integer teacherId;
	private String teacherLoginId;
	private String teacherName;
	private String className;
	private String subject;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherLoginId() {
		return teacherLoginId;
	}

	public void setTeacherLoginId(String teacherLoginId) {
		this.teacherLoginId = teacherLoginId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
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
