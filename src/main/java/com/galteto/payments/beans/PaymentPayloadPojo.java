/*
 * Payment payload naming a student and a course, with an amount, phone and email. Its first eight
 * fields match PayloadPojo's, and it adds id, autoId and a creation time.
 */
package com.galteto.payments.beans;

public class PaymentPayloadPojo {

	private Integer id;
	private Integer autoId;
	private String sid;
	private Integer courseId;
	private String courseTitle;
	private Integer studentId;
	private String studentName;
	/**
	 * The amount is a String, so the bean keeps whatever text it is given and does no arithmetic
	 * or rounding; readers must parse it.
	 */
	private String amount;
	private String phone;
	private String email;
	/**
	 * Held as text, so this bean neither parses nor checks the format chosen by the code that
	 * fills it.
	 */
	private String createdDateTime;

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

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
