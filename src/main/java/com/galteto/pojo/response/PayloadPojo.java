/*
 * Payload naming a student and a course, with an amount, phone and email. It adds a pack type as
 * both id and title, a valid-till date and a promo code, and its first eight fields match
 * PaymentPayloadPojo's.
 */
package com.galteto.pojo.response;

public class PayloadPojo {

	private String sid;
	private Integer courseId;
	private String courseTitle;
	private Integer studentId;
	private String studentName;
	/**
	 * The amount is a String, so the text is kept as given with no arithmetic or rounding.
	 */
	private String amount;
	private String phone;
	private String email;
	/**
	 * Both the id and the title of the pack type are held, and nothing here keeps the two
	 * consistent.
	 */
	private Integer packTypeId;
	private String packTypeTitle;
	/**
	 * The date is kept as text, and the bean does no parsing or range check.
	 */
	private String validTillDate;
	private String promoCode;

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

	public String getValidTillDate() {
		return validTillDate;
	}

	public void setValidTillDate(String validTillDate) {
		this.validTillDate = validTillDate;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}
}
