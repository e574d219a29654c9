package com.galteto.schools.beans;

/**
 * Describes a teacher record for a response: ids, the owning school by id and name, login id,
 * email, name, role, and account status held both as text and as a boolean. The two status fields
 * are set separately, so nothing here keeps accountStatusChk in step with accountStatus.
 */
public class TeachResponseBean {

	/**
	 * Primitive int id reads 0 when unset; autoId, teacherId and schoolId are wrappers that read
	 * null.
	 */
	private int id;
	private Integer autoId;
	private Integer teacherId;
	private Integer schoolId;
	private String schoolName;
	private String loginId;
	private String emailId;
	private String teacherName;
	private String role;
	private String accountStatus;
	/**
	 * Primitive boolean, so it defaults to false rather than null and always holds a value; its
	 * getter uses the get prefix, which JavaBeans also accepts for booleans.
	 */
	private boolean accountStatusChk;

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

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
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

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public boolean getAccountStatusChk() {
		return accountStatusChk;
	}

	public void setAccountStatusChk(boolean accountStatusChk) {
		this.accountStatusChk = accountStatusChk;
	}
}
