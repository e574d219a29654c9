/*
 * Gathers the inputs for scheduling a test: who schedules it, and for which school, class, subject
 * and topic. It also holds the test's title, question type, date and time, its size and duration,
 * and the marks for correct, incorrect and unattempted answers. All fields are plain nullable
 * values with matching getters and setters, and none is validated.
 */
package com.galteto.teachers.beans;

public class ScheduleRequestPojo {

	private Long id;
	/**
	 * obj accepts any Object, so readers must cast it and get a ClassCastException if the type
	 * does not match.
	 */
	private Object obj;
	private String loginId;
	private Integer schoolId;
	private String schoolName;
	private Integer templateId;
	private String className;
	private String subject;
	/**
	 * topicId and topicTestId are Integers, unlike the String topicId of QuestionSetBean, so a
	 * value moving between them needs conversion.
	 */
	private Integer topicId;
	private Integer topicTestId;
	private String testTitle;
	private String questionType;
	/**
	 * testDateTime is one String that holds the date and time together, and it is not parsed here.
	 */
	private String testDateTime;
	/**
	 * totalQuestion and totalTime are separate values with no check relating them, and this class
	 * does not fix the unit of totalTime.
	 */
	private Integer totalQuestion;
	private Integer totalTime;
	/**
	 * The three mark values are Doubles with no sign rule, so a negative markIncorrectAns is
	 * stored as given; for example, -0.25 stays -0.25.
	 */
	private Double markCorrectAns;
	private Double markIncorrectAns;
	private Double markNotAttempt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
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

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public Integer getTopicTestId() {
		return topicTestId;
	}

	public void setTopicTestId(Integer topicTestId) {
		this.topicTestId = topicTestId;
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

	public String getTestDateTime() {
		return testDateTime;
	}

	public void setTestDateTime(String testDateTime) {
		this.testDateTime = testDateTime;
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
}
