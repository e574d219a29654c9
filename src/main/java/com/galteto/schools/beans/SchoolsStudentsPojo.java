package com.galteto.schools.beans;

/**
 * Describes one student row together with the owning school: row id and autoId, a separate
 * studentId, name, email, phone, login id, class, course id, and school id and name. Fields are
 * set one at a time and not checked against each other, so schoolName is not looked up from
 * schoolId here.
 */
public class SchoolsStudentsPojo {

	/**
	 * Only id is a primitive int, reading 0 when unset; every other numeric field is a nullable
	 * Integer.
	 */
	private int id;
	private Integer autoId;
	private Integer studentId;
	private String studentName;
	private String emailId;
	/**
	 * Phone stays a string, so formatting such as leading zeros is kept.
	 */
	private String phoneNo;
	private String loginId;
	private String className;
	private Integer courseId;
	private Integer schoolId;
	private String schoolName;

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

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
}
