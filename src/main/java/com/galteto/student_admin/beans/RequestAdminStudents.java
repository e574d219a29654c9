/*
 * Gathers the inputs an admin-side student request may send into one mutable holder: identity,
 * contact, course and pack choice, school and class, search filters and uploaded files. A caller
 * reads only the fields its operation needs. Each field is independent, starts as null, and is
 * stored and returned as given, with no parsing or validation. Dates travel as plain strings, so
 * any format rules belong to the code that reads them.
 */
package com.galteto.student_admin.beans;

import java.util.List;
import org.springframework.web.multipart.MultipartFile;

public class RequestAdminStudents {

	/**
	 * Boxed Integer fields such as this one default to null, so unboxing an unset value into an
	 * int throws NullPointerException. Compare two of them with equals, since == on values such as
	 * 1000 may be false.
	 */
	private Integer id;
	private Integer studentId;
	private String studentLoginId;
	private String studentName;
	/**
	 * emailId and email are separate fields. Setting one leaves the other untouched, so a caller
	 * must read whichever one its sender filled.
	 */
	private String emailId;
	private String email;
	private String mobile;
	private String newPassword;
	private Integer courseId;
	private String courseTitle;
	private Integer packTypeId;
	private String packTypeTitle;
	private String validityDate;
	private Integer changePack;
	private Integer schoolId;
	private String schoolName;
	private String className;
	private Integer classCourseId;
	private Integer testType;
	private String keyword;
	/**
	 * fromDate and toDate are plain strings with no ordering check, so a range whose fromDate is
	 * later than its toDate passes through unchanged.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * maxRows is not bounded here, so a null, zero or negative value is passed on as given.
	 */
	private Integer maxRows;
	/**
	 * setUploadedFiles stores the caller's list reference, not a copy, so later changes to that
	 * list show through getUploadedFiles. The field is null when no list was set.
	 */
	private List<MultipartFile> uploadedFiles;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getStudentLoginId() {
		return studentLoginId;
	}

	public void setStudentLoginId(String studentLoginId) {
		this.studentLoginId = studentLoginId;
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

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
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

	public String getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}

	public Integer getChangePack() {
		return changePack;
	}

	public void setChangePack(Integer changePack) {
		this.changePack = changePack;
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

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getClassCourseId() {
		return classCourseId;
	}

	public void setClassCourseId(Integer classCourseId) {
		this.classCourseId = classCourseId;
	}

	public Integer getTestType() {
		return testType;
	}

	public void setTestType(Integer testType) {
		this.testType = testType;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}

	public List<MultipartFile> getUploadedFiles() {
		return uploadedFiles;
	}

	public void setUploadedFiles(List<MultipartFile> uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
	}
}
