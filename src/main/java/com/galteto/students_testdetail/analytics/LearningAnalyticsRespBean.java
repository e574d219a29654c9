/*
 * Carries per-test results as a mutable bean of separate fields: counts of questions by outcome, a
 * help count, and three result lists with the same element type, each read back exactly as its
 * setter stored it. No member computes or checks a value, and every field is null until set.
 */
package com.galteto.students_testdetail.analytics;

import com.galteto.students.topic_graph.ProgressBarPojo;

import java.util.List;

public class LearningAnalyticsRespBean {
	
	private String testSession;
	private String testName;
	private String submitDate;
	
	private Integer testType;
	private Integer totalQuestion;
	/**
	 * The three outcome counts are independent; nothing makes them sum to totalQuestion.
	 */
	private Integer correctQuestion;
	private Integer incorrectQuestion;
	private Integer unattemptedQuestion;
	private Integer helpCounter;
	
	/**
	 * All three lists share the OverallPerformanceBean element type; each setter stores the given
	 * list by reference, so the bean sees any later changes its owner makes to that list.
	 */
	private List<OverallPerformanceBean> overallResultList;
	private List<OverallPerformanceBean> resultWithHelpList;
	private List<OverallPerformanceBean> resultWithoutHelpList;
	
	/**
	 * Held by reference; its getter returns the stored instance or null.
	 */
	private ProgressBarPojo progressBarObj;
	
	public String getTestSession() {
		return testSession;
	}
	public void setTestSession(String testSession) {
		this.testSession = testSession;
	}
	public String getTestName() {
		return testName;
	}
	public void setTestName(String testName) {
		this.testName = testName;
	}
	public Integer getTestType() {
		return testType;
	}
	public void setTestType(Integer testType) {
		this.testType = testType;
	}
	public Integer getTotalQuestion() {
		return totalQuestion;
	}
	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}
	public Integer getCorrectQuestion() {
		return correctQuestion;
	}
	public void setCorrectQuestion(Integer correctQuestion) {
		this.correctQuestion = correctQuestion;
	}
	public Integer getIncorrectQuestion() {
		return incorrectQuestion;
	}
	public void setIncorrectQuestion(Integer incorrectQuestion) {
		this.incorrectQuestion = incorrectQuestion;
	}
	public Integer getHelpCounter() {
		return helpCounter;
	}
	public void setHelpCounter(Integer helpCounter) {
		this.helpCounter = helpCounter;
	}
	public List<OverallPerformanceBean> getOverallResultList() {
		return overallResultList;
	}
	public void setOverallResultList(
			List<OverallPerformanceBean> overallResultList) {
		this.overallResultList = overallResultList;
	}
	public List<OverallPerformanceBean> getResultWithHelpList() {
		return resultWithHelpList;
	}
	public void setResultWithHelpList(
			List<OverallPerformanceBean> resultWithHelpList) {
		this.resultWithHelpList = resultWithHelpList;
	}
	/**
	 * Returns null until setUnattemptedQuestion runs, and unboxing that null into an int throws
	 * NullPointerException.
	 */
	public Integer getUnattemptedQuestion() {
		return unattemptedQuestion;
	}
	public void setUnattemptedQuestion(Integer unattemptedQuestion) {
		this.unattemptedQuestion = unattemptedQuestion;
	}
	public List<OverallPerformanceBean> getResultWithoutHelpList() {
		return resultWithoutHelpList;
	}
	public void setResultWithoutHelpList(
			List<OverallPerformanceBean> resultWithoutHelpList) {
		this.resultWithoutHelpList = resultWithoutHelpList;
	}
	public ProgressBarPojo getProgressBarObj() {
		return progressBarObj;
	}
	public void setProgressBarObj(ProgressBarPojo progressBarObj) {
		this.progressBarObj = progressBarObj;
	}
	/**
	 * Returns the date as the plain string it was stored in; no parsing or format check happens
	 * here.
	 */
	public String getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
}
