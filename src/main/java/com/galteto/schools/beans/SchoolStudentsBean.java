package com.galteto.schools.beans;

/**
 * Describes one student of a school: three integer keys, name, email, phone, class name and a
 * course id.
 */
public class SchoolStudentsBean {

	/**
	 * All int fields are primitives, so unset values read as 0 and a missing id or courseId cannot
	 * be told apart from a real zero.
	 */
	private int id;
	private int autoId;
	private int sid;
	private String studentName;
	private String emailId;
	/**
	 * Phone kept as a string, so leading zeros or a plus sign are preserved.
	 */
	private String phoneNo;
	private String className;
	private int courseId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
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

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
}
