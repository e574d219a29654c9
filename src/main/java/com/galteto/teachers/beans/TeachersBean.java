/*
 * Holds a teacher's id and name as mutable properties; the Integer id is null until set.
 */
package com.galteto.teachers.beans;

public class TeachersBean {

	private Integer teacherId;
	private String teacherName;

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
