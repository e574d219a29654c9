package com.galteto.schools.beans;

/**
 * Ties a teacher, given by numeric id, login id and name, to a class and a subject, and carries a
 * classTeacher marker as a nullable Integer. Fields are independent, so teacherName and
 * teacherLoginId are not derived from teacherId here.
 */
public class TeacherAssociationBeans {

	/**
	 * Primitive int id reads 0 when unset, unlike the wrapper fields.
	 */
	private int id;
	private Integer autoId;
	private Integer teacherId;
	private String teacherLoginId;
	private String teacherName;
	private String className;
	private String subject;
	/**
	 * Nullable Integer, so an unset value reads as null and any integer is accepted; no values are
	 * restricted.
	 */
	private Integer classTeacher;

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

	public Integer getClassTeacher() {
		return classTeacher;
	}

	public void setClassTeacher(Integer classTeacher) {
		this.classTeacher = classTeacher;
	}
}
