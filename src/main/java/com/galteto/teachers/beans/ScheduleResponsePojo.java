/*
 * Flat response holder for one scheduled item that combines text fields, Integer ids and counts,
 * and Double mark settings. Each setter only stores the reference and each getter returns it, so
 * every field stays null until it is set. The class does no validation or cross-field checks.
 */
package com.galteto.teachers.beans;

public class ScheduleResponsePojo {

	/**
	 * autoId is a Long while id and the other ids are Integer. Values above Integer.MAX_VALUE
	 * (2147483647) therefore fit only in autoId.
	 */
	private Long autoId;
	/**
	 * Kept as text, unlike the numeric ids, so callers compare it as a string rather than
	 * numerically.
	 */
	private String scheduleId;
	private String testTitle;
	private String questionType;
	private String className;
	/**
	 * Date and time are held as one String. Formatting and parsing belong to whoever sets and
	 * reads it.
	 */
	private String testDateTime;
	private String createdById;
	private String subject;
	private Integer id;
	private Integer topicTestId;
	private Integer totalQuestion;
	private Integer totalTime;
	private Integer topicId;
	private Integer organisationId;
	/**
	 * Double is a binary floating type, so a fraction such as 0.1 is not stored exactly, and sums
	 * of several marks can drift by a tiny amount.
	 */
	private Double totalMark;
	/**
	 * The marks for correct, incorrect and unattempted answers are independent fields. Nothing
	 * here checks their sign or relates them to totalMark.
	 */
	private Double markCorrectAns;
	private Double markIncorrectAns;
	private Double markNotAttempt;

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getTestTitle() {
		return testTitle;
	}

	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTestDateTime() {
		return testDateTime;
	}

	public void setTestDateTime(String testDateTime) {
		this.testDateTime = testDateTime;
	}

	public Integer getTopicTestId() {
		return topicTestId;
	}

	public void setTopicTestId(Integer topicTestId) {
		this.topicTestId = topicTestId;
	}

	public Integer getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public Integer getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}

	public Double getTotalMark() {
		return totalMark;
	}

	public void setTotalMark(Double totalMark) {
		this.totalMark = totalMark;
	}

	public Double getMarkCorrectAns() {
		return markCorrectAns;
	}

	public void setMarkCorrectAns(Double markCorrectAns) {
		this.markCorrectAns = markCorrectAns;
	}

	public Double getMarkIncorrectAns() {
		return markIncorrectAns;
	}

	public void setMarkIncorrectAns(Double markIncorrectAns) {
		this.markIncorrectAns = markIncorrectAns;
	}

	public Double getMarkNotAttempt() {
		return markNotAttempt;
	}

	public void setMarkNotAttempt(Double markNotAttempt) {
		this.markNotAttempt = markNotAttempt;
	}

	public Long getAutoId() {
		return autoId;
	}

	public void setAutoId(Long autoId) {
		this.autoId = autoId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCreatedById() {
		return createdById;
	}

	public void setCreatedById(String createdById) {
		this.createdById = createdById;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getOrganisationId() {
		return organisationId;
	}

	public void setOrganisationId(Integer organisationId) {
		this.organisationId = organisationId;
	}
	
}
