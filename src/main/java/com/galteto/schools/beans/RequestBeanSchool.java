package com.galteto.schools.beans;

/**
 * Gathers the inputs of many school-side requests into one flat holder: school, website and course
 * references, login credentials, device and token, role, class, student and teacher details,
 * subject, and status flags. Each field is independent and nullable, and there is no constructor
 * logic or validation. A request fills only the fields it needs and leaves the rest null. Getter
 * and setter pairs follow JavaBeans naming, so bean-based tools can bind each property by name.
 */
public class RequestBeanSchool {

	/**
	 * id, autoId and sid are three separate integer keys; nothing here ties them together or
	 * derives one from another.
	 */
	private Integer id;
	private Integer autoId;
	private Integer sid;
	/**
	 * Search text is stored as given, with no trimming or case change.
	 */
	private String keyword;
	private Integer schoolId;
	private String schoolName;
	private String address;
	private Integer websiteId;
	private String webUrl;
	/**
	 * emailId, fullName and userId are independent strings; none is derived from another.
	 */
	private String emailId;
	private String fullName;
	private String userId;
	/**
	 * password and newPassword are plain strings kept in memory as set; this class does no hashing
	 * and does not compare them.
	 */
	private String password;
	private String newPassword;
	private String device;
	/**
	 * Token stored verbatim; no format or expiry check happens here.
	 */
	private String token;
	private String role;
	private String className;
	/**
	 * courseId and courseTitle are set separately, so a request may carry one without the other.
	 */
	private Integer courseId;
	private String courseTitle;
	private Integer templateId;
	/**
	 * A student is referenced both by numeric studentId and by studentLoginId; either may be null
	 * on its own.
	 */
	private Integer studentId;
	private String studentLoginId;
	private String studentName;
	private String mobile;
	/**
	 * Nullable Integer rather than boolean, so it can be unset, zero or any other number; no range
	 * is enforced.
	 */
	private Integer duplicate;
	private String loginId;
	private String teacherName;
	/**
	 * A teacher can be referenced by numeric teacherId, teacherLoginId string or
	 * teacherAssociationId, and each can be set on its own.
	 */
	private Integer teacherId;
	private String teacherLoginId;
	private Integer teacherAssociationId;
	private String subject;
	/**
	 * Integer that can also be null when a request leaves it unset; no values are restricted.
	 */
	private Integer classTeacher;
	/**
	 * accountStatus, a nullable Integer, and accountStatusChk, a nullable Boolean, are stored
	 * separately, so setting one never updates the other.
	 */
	private Integer accountStatus;
	private Boolean accountStatusChk;
	/**
	 * Untyped holder returned exactly as stored, so callers must know its runtime type and cast
	 * it.
	 */
	private Object obj;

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

	public Integer getSid() {
		return sid;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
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

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getDuplicate() {
		return duplicate;
	}

	public void setDuplicate(Integer duplicate) {
		this.duplicate = duplicate;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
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

	public Integer getClassTeacher() {
		return classTeacher;
	}

	public void setClassTeacher(Integer classTeacher) {
		this.classTeacher = classTeacher;
	}

	public Integer getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(Integer accountStatus) {
		this.accountStatus = accountStatus;
	}

	public Boolean getAccountStatusChk() {
		return accountStatusChk;
	}

	public void setAccountStatusChk(Boolean accountStatusChk) {
		this.accountStatusChk = accountStatusChk;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
