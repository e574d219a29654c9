/*
 * A plain holder for one section's results: question counts by outcome, scores, percentages, time
 * spent, a string of detail ids and a list of children. It only stores what callers set and
 * performs no calculation or validation. Every field is a boxed or reference type, so each reads
 * as null until it is set.
 */
package com.galteto.students_testdetail.analytics;

import java.util.List;

public class SectionSetBean {
	private String sectionName;
	/**
	 * These counts are independent, and nothing here checks that correct, incorrect and
	 * unattempted add up to totalQuestion.
	 */
	private Integer totalQuestion;
	private Integer correctQuestions;
	private Integer incorrectQuestions;
	private Integer unattemptedQuestions;
	private Double sectionTotalScore;
	/**
	 * Kept as one String rather than a list, so any joining or splitting of ids is left to
	 * callers.
	 */
	private String detailsIds;
	private String timeSpent;
	private Double percentage;
	private Double sectionScore;
	/**
	 * The three per-outcome percentages are stored apart from percentage, and nothing keeps them
	 * consistent with the counts or summing to 100.
	 */
	private Double correctQuestionsPercentage;
	private Double incorrectQuestionsPercentage;
	private Double unattemptedQuestionsPercentage;
	/**
	 * A wildcard list: any element type can be stored, and readers get Object unless they cast.
	 * getChildren returns the same list reference that was set.
	 */
	private List<?> children;
	
	public String getSectionName() {
		return sectionName;
	}
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	public Integer getTotalQuestion() {
		return totalQuestion;
	}
	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}
	public Integer getCorrectQuestions() {
		return correctQuestions;
	}
	public void setCorrectQuestions(Integer correctQuestions) {
		this.correctQuestions = correctQuestions;
	}
	public Integer getIncorrectQuestions() {
		return incorrectQuestions;
	}
	public void setIncorrectQuestions(Integer incorrectQuestions) {
		this.incorrectQuestions = incorrectQuestions;
	}
	public Integer getUnattemptedQuestions() {
		return unattemptedQuestions;
	}
	public void setUnattemptedQuestions(Integer unattemptedQuestions) {
		this.unattemptedQuestions = unattemptedQuestions;
	}
	public Double getSectionTotalScore() {
		return sectionTotalScore;
	}
	public void setSectionTotalScore(Double sectionTotalScore) {
		this.sectionTotalScore = sectionTotalScore;
	}
	public String getDetailsIds() {
		return detailsIds;
	}
	public void setDetailsIds(String detailsIds) {
		this.detailsIds = detailsIds;
	}
	public String getTimeSpent() {
		return timeSpent;
	}
	public void setTimeSpent(String timeSpent) {
		this.timeSpent = timeSpent;
	}
	public Double getPercentage() {
		return percentage;
	}
	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}
	public List<?> getChildren() {
		return children;
	}
	public void setChildren(List<?> children) {
		this.children = children;
	}
	public Double getCorrectQuestionsPercentage() {
		return correctQuestionsPercentage;
	}
	public void setCorrectQuestionsPercentage(Double correctQuestionsPercentage) {
		this.correctQuestionsPercentage = correctQuestionsPercentage;
	}
	public Double getIncorrectQuestionsPercentage() {
		return incorrectQuestionsPercentage;
	}
	public void setIncorrectQuestionsPercentage(Double incorrectQuestionsPercentage) {
		this.incorrectQuestionsPercentage = incorrectQuestionsPercentage;
	}
	public Double getUnattemptedQuestionsPercentage() {
		return unattemptedQuestionsPercentage;
	}
	public void setUnattemptedQuestionsPercentage(Double unattemptedQuestionsPercentage) {
		this.unattemptedQuestionsPercentage = unattemptedQuestionsPercentage;
	}
	public Double getSectionScore() {
		return sectionScore;
	}
	public void setSectionScore(Double sectionScore) {
		this.sectionScore = sectionScore;
	}
	
	
}
