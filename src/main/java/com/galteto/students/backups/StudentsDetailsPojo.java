/*
 * Holds a student's display details as plain settable fields with no checks: name, image
 * reference, email, mobile, status text and creation time.
 */
package com.galteto.students.backups;

import java.sql.Timestamp;

public class StudentsDetailsPojo {

	private String studentName;
	private String studentImage;
	private String emailId;
	private String mobile;
	private String status;
	/**
	 * java.sql.Timestamp is mutable and the getter returns the stored object itself. A caller that
	 * changes it, for example with setTime, changes this bean too.
	 */
	private Timestamp createdDateTime;

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getStudentImage() {
		return studentImage;
	}

	public void setStudentImage(String studentImage) {
		this.studentImage = studentImage;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Timestamp getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Timestamp createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
