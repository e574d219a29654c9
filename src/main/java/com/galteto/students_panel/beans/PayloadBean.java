/*
 * Carries course, pack type, student, amount, validity date and promo code values as a plain
 * get/set bean with no logic; setters store values unchecked.
 */
package com.galteto.students_panel.beans;

public class PayloadBean {
	/**
	 * amount and validTillDate are Strings, so nothing here parses or checks number or date
	 * formats.
	 */
	private String courseTitle, packTypeTitle, amount, validTillDate, promoCode, studentName;
	/**
	 * Ids are Integer wrappers and stay null until set.
	 */
	private Integer courseId, studentId, packTypeId;
	
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getStudentId() {
		return studentId;
	}
	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}
	public String getPromoCode() {
		return promoCode;
	}
	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}
	public String getCourseTitle() {
		return courseTitle;
	}
	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getValidTillDate() {
		return validTillDate;
	}
	public void setValidTillDate(String validTillDate) {
		this.validTillDate = validTillDate;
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
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}
