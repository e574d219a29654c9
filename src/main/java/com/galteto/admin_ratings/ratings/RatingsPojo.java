/*
 * Holds one rating entry: the course it refers to by id and name, a numeric rating, the
 * submitter's name and contact details, free-text remarks, a status and a creation timestamp
 * string. Each field is set and read through a plain accessor with no validation.
 */
package com.galteto.admin_ratings.ratings;

public class RatingsPojo {

	/**
	 * The primitive id defaults to 0 when never set, whereas every Integer field here starts as
	 * null.
	 */
	private int id;
	private Integer autoId;
	private Integer courseId;
	private String courseName;
	/**
	 * This is a nullable Integer with no range check, so any int value or null can be stored.
	 */
	private Integer rating;
	private String studentName;
	private String email;
	private String mobile;
	private String remarks;
	private String status;
	/**
	 * The timestamp is kept as text, not as a date type, so its format is not enforced.
	 */
	private String createdDateTime;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
