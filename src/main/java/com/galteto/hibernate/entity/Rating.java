/*
 * Maps st_rating rows, each a numeric rating of a course. A row also holds the rater's name,
 * email, mobile number and remarks, a status flag and a creation time. Values are stored exactly
 * as given. There is no range check on rating and no format check on email or mobile, so
 * validation must happen before the setters are called.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the st_rating database table.
 * 
 */
@Entity
@Table(name = "st_rating")
@Cacheable
public class Rating implements Serializable {

	private static final long serialVersionUID = -775039362145899465L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "course_id")
	private Integer courseId;

	@Column(name = "course_name")
	private String courseName;

	/**
	 * rating is an Integer, so half points cannot be stored. Any whole number passes through
	 * unchanged, including zero and negatives.
	 */
	@Column(name = "rating")
	private Integer rating;

	@Column(name = "student_name")
	private String studentName;

	@Column(name = "email")
	private String email;

	/**
	 * mobile is a String, so leading zeros and a plus sign are kept. A numeric type would turn
	 * 0123 into 123.
	 */
	@Column(name = "mobile")
	private String mobile;

	@Column(name = "remarks", columnDefinition = "TEXT")
	private String remarks;

	@Column(name = "status")
	private Integer status;

	/**
	 * This field uses java.util.Date with TemporalType.TIMESTAMP, which keeps both date and time.
	 * Switching to TemporalType.DATE would drop the time of day on save.
	 */
	@Column(name = "created_date_time")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdDateTime;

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

	public Date getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Date createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

}
