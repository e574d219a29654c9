/*
 * Collects in one flat object every input a teacher-side request may carry: login and password
 * fields, account and school details, class, course and subject selections, student and teacher
 * identifiers, live-class scheduling values, test identifiers and date filters. It has only plain
 * getters and setters, so each request fills the fields it needs and the rest stay null. No field
 * depends on another, and nothing is validated.
 */
package com.galteto.teachers.beans;

public class RequestBeanTeachers {

	private Integer id;
	private Integer autoId;
	private String keyword;
	/**
	 * obj is typed as Object, so it can hold any value, and readers must cast it to the type they
	 * expect; the cast fails at run time with ClassCastException if the type differs.
	 */
	private Object obj;
	private String userId;
	/**
	 * Password and newPassword are separate fields, so one request can carry both the current
	 * value and the replacement.
	 */
	private String password;
	private String newPassword;
	private String token;
	private String device;
	/**
	 * otpNumber is an Integer, so leading zeros in a digit string do not survive; for example, a
	 * value parsed from "0123" is stored as 123.
	 */
	private Integer otpNumber;
	/**
	 * email, emailId and loginEmailId are three distinct fields, and no setter copies one into
	 * another, so each must be set on its own.
	 */
	private String email;
	private String emailId;
	private String mobile;
	/**
	 * Likewise, myloginId, loginId, studentLoginId and teacherLoginId are independent Strings with
	 * no link between them.
	 */
	private String myloginId;
	private String loginId;
	private String loginEmailId;
	/**
	 * role is a free-form String, and no fixed set of roles is enforced in this class.
	 */
	private String role;
	private String teacherName;
	/**
	 * accountStatus is an Integer code, and no set of allowed values is defined here.
	 */
	private Integer accountStatus;
	/**
	 * schoolId and websiteId are nullable Integers, so unboxing an unset one into an int throws
	 * NullPointerException.
	 */
	private Integer schoolId;
	private String schoolName;
	private Integer websiteId;
	private String className;
	/**
	 * classList and subjectList are single Strings rather than Java lists, and no splitting into
	 * items is done here.
	 */
	private String classList;
	private Integer courseId;
	private String courseTitle;
	private Integer templateId;
	/**
	 * sid is an Integer while studentId is a String, and the two are kept side by side with no
	 * link.
	 */
	private Integer sid;
	private String studentId;
	private String studentLoginId;
	private String studentName;
	/**
	 * teacherId and teacherAssociationId are Integers and teacherLoginId is a String, and all
	 * three are set independently.
	 */
	private Integer teacherId;
	private String teacherLoginId;
	private Integer teacherAssociationId;
	private String subject;
	private String subjectList;
	private String topic;
	/**
	 * duration, startTime and note share names with fields of LiveClassTeachBean, but status here
	 * is an Integer rather than that class's String, so values cannot move across without
	 * conversion.
	 */
	private Integer duration;
	private String startTime;
	private Integer status;
	private String note;
	/**
	 * scheduleId is a String, matching ClassWiseReportsBean, while testId and testType are
	 * Integers.
	 */
	private String scheduleId;
	private Integer testId;
	private Integer testType;
	/**
	 * filterDate, fromDate and toDate are kept as text with no parsing, and nothing checks that
	 * fromDate falls before toDate.
	 */
	private String filterDate;
	private String fromDate;
	private String toDate;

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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public Integer getOtpNumber() {
		return otpNumber;
	}

	public void setOtpNumber(Integer otpNumber) {
		this.otpNumber = otpNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMyloginId() {
		return myloginId;
	}

	public void setMyloginId(String myloginId) {
		this.myloginId = myloginId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginEmailId() {
		return loginEmailId;
	}

	public void setLoginEmailId(String loginEmailId) {
		this.loginEmailId = loginEmailId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public Integer getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(Integer accountStatus) {
		this.accountStatus = accountStatus;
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

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassList() {
		return classList;
	}

	public void setClassList(String classList) {
		this.classList = classList;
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

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getSid() {
		return sid;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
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

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherLoginId() {
		return teacherLoginId;
	}

	public void setTeacherLoginId(String teacherLoginId) {
		this.teacherLoginId = teacherLoginId;
	}

	public Integer getTeacherAssociationId() {
		return teacherAssociationId;
	}

	public void setTeacherAssociationId(Integer teacherAssociationId) {
		this.teacherAssociationId = teacherAssociationId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(String subjectList) {
		this.subjectList = subjectList;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public Integer getTestId() {
		return testId;
	}

	public void setTestId(Integer testId) {
		this.testId = testId;
	}

	public Integer getTestType() {
		return testType;
	}

	public void setTestType(Integer testType) {
		this.testType = testType;
	}

	public String getFilterDate() {
		return filterDate;
	}

	public void setFilterDate(String filterDate) {
		this.filterDate = filterDate;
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
}
