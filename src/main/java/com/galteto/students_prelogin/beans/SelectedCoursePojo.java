/*
 * A mutable bean that holds one course selection: ids for the template, validity, course and pack
 * type, an organisation name, a valid-till date and a pack type title as strings, one Integer per
 * feature (dashboard, report, study material, the test kinds, the two help kinds and benchmark),
 * and a string of study material content types. It has no constructor logic and no validation;
 * every accessor only reads or writes its own field. No field has an initializer, so each one
 * stays null until its setter is called.
 */
package com.galteto.students_prelogin.beans;

public class SelectedCoursePojo {

	/**
	 * The id fields are boxed Integers, so a missing id stays null rather than 0. Callers that
	 * unbox them must check for null first.
	 */
	private Integer templateId;
	private Integer  validityId;
	private Integer courseId;
	private Integer packTypeId;
	private String packTypeTitle;
	
	public String getPackTypeTitle() {
		return packTypeTitle;
	}
	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}
	public Integer getPackTypeId() {
		return packTypeId;
	}
	public void setPackTypeId(Integer packTypeId) {
		this.packTypeId = packTypeId;
	}
	/**
	 * These fields are declared after the pack type accessors but are ordinary private fields like
	 * the ones above. Their accessors follow below.
	 */
	private String organisationName;
	/**
	 * The date is kept as a plain String and is never parsed here, so its format is whatever the
	 * caller stores.
	 */
	private String validTillDate;
	/**
	 * Each feature value is a nullable Integer stored exactly as given. Nothing here limits it to
	 * 0 or 1 or to any other range.
	 */
	private Integer dashboard;
	private Integer report;
	private Integer  studyMaterial;
	private Integer selfTest;
	private Integer topicTest;
	private Integer mockTest;
	
	private Integer dynamicMockTest;
	private Integer classTest;
	private Integer teacherHelp;
	private Integer tonyHelp;
	
	private Integer benchmark;
	/**
	 * The content types are held as one String and never split or checked here. Any separator
	 * format belongs to the code that fills the bean.
	 */
	private String studyMaterialContentTypes;
	
	public Integer getTemplateId() {
		return templateId;
	}
	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}
	public String getOrganisationName() {
		return organisationName;
	}
	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}
	
	public Integer getDashboard() {
		return dashboard;
	}
	public void setDashboard(Integer dashboard) {
		this.dashboard = dashboard;
	}
	public Integer getReport() {
		return report;
	}
	public void setReport(Integer report) {
		this.report = report;
	}
	public Integer getSelfTest() {
		return selfTest;
	}
	public void setSelfTest(Integer selfTest) {
		this.selfTest = selfTest;
	}
	public Integer getTopicTest() {
		return topicTest;
	}
	public void setTopicTest(Integer topicTest) {
		this.topicTest = topicTest;
	}
	public Integer getMockTest() {
		return mockTest;
	}
	public void setMockTest(Integer mockTest) {
		this.mockTest = mockTest;
	}
	public Integer getClassTest() {
		return classTest;
	}
	public void setClassTest(Integer classTest) {
		this.classTest = classTest;
	}
	public String getValidTillDate() {
		return validTillDate;
	}
	public void setValidTillDate(String validTillDate) {
		this.validTillDate = validTillDate;
	}
	public Integer getValidityId() {
		return validityId;
	}
	public void setValidityId(Integer validityId) {
		this.validityId = validityId;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getTeacherHelp() {
		return teacherHelp;
	}
	public void setTeacherHelp(Integer teacherHelp) {
		this.teacherHelp = teacherHelp;
	}
	public Integer getDynamicMockTest() {
		return dynamicMockTest;
	}
	public void setDynamicMockTest(Integer dynamicMockTest) {
		this.dynamicMockTest = dynamicMockTest;
	}
	public Integer getStudyMaterial() {
		return studyMaterial;
	}
	public void setStudyMaterial(Integer studyMaterial) {
		this.studyMaterial = studyMaterial;
	}
	public Integer getTonyHelp() {
		return tonyHelp;
	}
	public void setTonyHelp(Integer tonyHelp) {
		this.tonyHelp = tonyHelp;
	}
	public Integer getBenchmark() {
		return benchmark;
	}
	public void setBenchmark(Integer benchmark) {
		this.benchmark = benchmark;
	}
	public String getStudyMaterialContentTypes() {
		return studyMaterialContentTypes;
	}
	public void setStudyMaterialContentTypes(String studyMaterialContentTypes) {
		this.studyMaterialContentTypes = studyMaterialContentTypes;
	}
	
	
	
	
	
	
	
}
