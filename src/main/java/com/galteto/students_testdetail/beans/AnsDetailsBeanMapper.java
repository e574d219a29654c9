/*
 * Holds a test's header values and the list of submitted question sets. The header values are
 * template and test ids, type, mode, title, total and remaining time, question and attempt counts,
 * a help counter, a schedule id, a subject and a pack-type title. The class only stores these
 * values. It does not recompute counts from the list or check that the remaining time fits within
 * the total time.
 */
package com.galteto.students_testdetail.beans;

import java.util.List;

public class AnsDetailsBeanMapper {

	private Integer templateId;
	private Integer testId;
	private Integer testType;
	private String testMode;
	private String testTitle;
	/**
	 * totalTime and remainingTime are independent Integers. Nothing keeps remainingTime between 0
	 * and totalTime, and no unit is fixed here.
	 */
	private Integer totalTime;
	private Integer remainingTime;
	/**
	 * totalQuestion and noQuestionAttempt are stored as given rather than counted from
	 * questionSet. A list of 5 entries can therefore sit beside a totalQuestion of 10 unless
	 * whoever fills the bean keeps them in step.
	 */
	private Integer totalQuestion;
	private Integer noQuestionAttempt;
	private Integer helpCounter;
	/**
	 * scheduleId is a String while the other ids here are Integers, so it is never unboxed and may
	 * carry non-numeric text.
	 */
	private String scheduleId;
	private String subject;
	private String packTypeTitle;
	private List<SubmitQuestionSetBean> questionSet;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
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

	public String getTestMode() {
		return testMode;
	}

	public void setTestMode(String testMode) {
		this.testMode = testMode;
	}

	public String getTestTitle() {
		return testTitle;
	}

	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}

	public Integer getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}

	public Integer getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(Integer remainingTime) {
		this.remainingTime = remainingTime;
	}

	public Integer getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public Integer getNoQuestionAttempt() {
		return noQuestionAttempt;
	}

	public void setNoQuestionAttempt(Integer noQuestionAttempt) {
		this.noQuestionAttempt = noQuestionAttempt;
	}

	public Integer getHelpCounter() {
		return helpCounter;
	}

	public void setHelpCounter(Integer helpCounter) {
		this.helpCounter = helpCounter;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getPackTypeTitle() {
		return packTypeTitle;
	}

	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}

	public List<SubmitQuestionSetBean> getQuestionSet() {
		return questionSet;
	}

	public void setQuestionSet(List<SubmitQuestionSetBean> questionSet) {
		this.questionSet = questionSet;
	}
}
