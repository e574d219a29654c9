/*
 * Gathers a student's login id, name, email, phone, picture reference, status and token. It also
 * holds two Integer markers, openedCourse and firstTimeUser, and the lists of selected courses and
 * schools. All fields are independent and start null, so a reader must handle null lists as well
 * as empty ones.
 */
package com.galteto.students_prelogin.beans;

import java.util.List;

public class LoginPojo {

	private String loginId;
	private String studentName;
	private String emailId;
	private String phoneNo;
	private String profilePic;
	/**
	 * openedCourse and firstTimeUser are boxed Integers, so an unset value is null and unboxing it
	 * to an int throws NullPointerException.
	 */
	private Integer openedCourse;
	private String status;
	private Integer firstTimeUser;
	private String token;
	/**
	 * Both list setters keep the caller's list reference, so edits made to that list after setting
	 * also appear through the getter.
	 */
	private List<SelectedCoursePojo> courses;
	private List<StudentSchoolsPojo> schools;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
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

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	public Integer getOpenedCourse() {
		return openedCourse;
	}

	public void setOpenedCourse(Integer openedCourse) {
		this.openedCourse = openedCourse;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getFirstTimeUser() {
		return firstTimeUser;
	}

	public void setFirstTimeUser(Integer firstTimeUser) {
		this.firstTimeUser = firstTimeUser;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public List<SelectedCoursePojo> getCourses() {
		return courses;
	}

	public void setCourses(List<SelectedCoursePojo> courses) {
		this.courses = courses;
	}

	public List<StudentSchoolsPojo> getSchools() {
		return schools;
	}

	public void setSchools(List<StudentSchoolsPojo> schools) {
		this.schools = schools;
	}
}
