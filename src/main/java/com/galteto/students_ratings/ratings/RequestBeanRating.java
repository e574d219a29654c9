/*
 * Carries one course rating and its context, plus an untyped obj slot. The context is made up of
 * ids, the course name, the numeric rating, the rater's name, email and mobile, remarks, a status
 * code, the rating date and a search keyword. Values are stored as given, with no range or format
 * checks.
 */
package com.galteto.students_ratings.ratings;

public class RequestBeanRating {

	private Object obj;
	private Integer id;
	private Integer courseId;
	private String courseName;
	/**
	 * rating is not bounded here, so any Integer passes through unchanged, including null, zero or
	 * a negative number.
	 */
	private Integer rating;
	private String studentName;
	private String email;
	private String mobile;
	private String remarks;
	/**
	 * status is an Integer code whose meaning is not fixed in this class, and ratingDate is a
	 * plain string that is never parsed as a date.
	 */
	private Integer status;
	private String ratingDate;
	private String keyword;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public Integer getRating() {
		return rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getRatingDate() {
		return ratingDate;
	}

	public void setRatingDate(String ratingDate) {
		this.ratingDate = ratingDate;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
