package com.galteto.schools.beans;

/**
 * Describes one school user: ids, the school by id and name, email and full name, through getter
 * and setter pairs.
 */
public class SchoolUsersPojo {

	/**
	 * Primitive int reads as 0 when unset, while autoId and schoolId are wrappers that read as
	 * null.
	 */
	private int id;
	private Integer autoId;
	private Integer schoolId;
	/**
	 * Stored apart from schoolId with no lookup between the two.
	 */
	private String schoolName;
	private String emailId;
	private String fullName;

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

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
}
