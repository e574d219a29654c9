/*
 * Collects the inputs a student-panel request may carry, plus an untyped obj slot. These include
 * course and pack choice, contact and login data, feedback, promo code, template and file details,
 * a web URL and uploaded files. Every field is optional at this level, starts null and is returned
 * exactly as stored.
 */
package com.galteto.students_panel.beans;

import java.util.List;
import org.springframework.web.multipart.MultipartFile;

public class RequestStudentPanel {

	/**
	 * obj is typed as Object, so readers must cast it. A mismatched cast fails only at that point,
	 * with ClassCastException.
	 */
	private Object obj;
	private Integer courseId;
	private String courseName;
	private String courseTitle;
	private String domainName;
	private String email;
	private String feedback;
	private String fileName;
	private String loginId;
	/**
	 * openedCourseIndex is not range-checked here, so a null, negative or too-large index passes
	 * through to whatever reads it.
	 */
	private Integer openedCourseIndex;
	private Integer packId;
	/**
	 * promoCode is stored as given, so its case and any surrounding spaces are not normalised
	 * here.
	 */
	private String promoCode;
	/**
	 * questionId is a String in this class, while RequestOpenAI uses an Integer. A value such as
	 * "007" keeps its leading zeros and needs parsing before numeric use.
	 */
	private String questionId;
	private String source;
	private Integer studentId;
	private String studentName;
	private Integer templateId;
	/**
	 * uploadedFiles keeps the caller's list of MultipartFile objects by reference. The getter
	 * returns that same list, or null when none was set.
	 */
	private List<MultipartFile> uploadedFiles;
	private String webUrl;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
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

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public Integer getOpenedCourseIndex() {
		return openedCourseIndex;
	}

	public void setOpenedCourseIndex(Integer openedCourseIndex) {
		this.openedCourseIndex = openedCourseIndex;
	}

	public Integer getPackId() {
		return packId;
	}

	public void setPackId(Integer packId) {
		this.packId = packId;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public List<MultipartFile> getUploadedFiles() {
		return uploadedFiles;
	}

	public void setUploadedFiles(List<MultipartFile> uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
