/*
 * Carries the analytics shown for one submitted test as a mutable bean: callers fill it through
 * setters and read it back through getters, and no member computes, converts or checks a value.
 * Every getter returns exactly what its matching setter last stored, and every field starts as
 * null until set. Related figures, such as a count and its percentage or a number and its label,
 * are separate fields, so whoever fills the bean must keep them consistent.
 */
package com.galteto.students_testdetail.analytics;

import com.galteto.students.topic_graph.ProgressBarPojo;

import java.util.List;

public class AnalyticsResponseBean {
	
	/**
	 * Identifying and display text for the test and student; each is stored as given, so
	 * submitDate stays a plain string with no date type or format check.
	 */
	private String testSession; 
	private String testName;
	private String submitDate;
	private String studentName;
	private String marksDivision;	
	/**
	 * Text labels sit beside numeric fields of similar name, such as totalTimeLabel and totalTime;
	 * setting one never updates the other, so both must be set when a time changes.
	 */
	private String totalTimeLabel;
	private String spentTimeLabel;
	private String remainingTimeLabel;
	private String averageTimePerQuestionLabel;
	private String averageSpeedPerQuestionLabel;
	private String topicIds;
	

	/**
	 * Boxed Integer rather than int, so an unset value reads as null, and unboxing such a getter
	 * result into an int throws NullPointerException.
	 */
	private Integer percentageTime; 
	private Integer testType; 
	private Integer totalQuestion; 
	private Integer averageSpeedPerQuestion;
	private Integer averageTimePerQuestion;
	private Integer totalTime;
	private Integer totalTimeSeconds;
	private Integer timeSpent;
	private Integer timeRemaining;
	private Integer rank;
	private Integer percentile;
	private Integer totalStudent;
	/**
	 * Double percentages live beside the Integer percentageTime; nothing links the two or rounds
	 * one into the other.
	 */
	private Double timeTakenPercent;
	private Double timeRemainingPercent;
	private Double fullMarks;
	private Double marksObtain;
	private Double correctMarks;
	private Double incorrectMarks;
	private Double notAnsweredMarks;
	
	/**
	 * String forms of time values that also exist as Integer timeSpent and timeRemaining; the
	 * class keeps no relation between the two forms.
	 */
	private String timeSpentMinutes;
	private String remainingTime;
	
	/**
	 * Answer counts are independent fields: nothing here makes correct, incorrect and unanswered
	 * add up to totalQuestion or attemptedQuestions, so the caller keeps those sums right.
	 */
	private Integer correctAnswers;
	private Integer incorrectAnswers; 
	private Integer notAnswers;
	private Integer attemptedQuestions;
	private Integer percentageCorrectAnswers;
	private Integer percentageIncorrectAnswers; 
	private Integer percentageNotAnswers;
	
	/**
	 * Percentages of attempted questions are Double, unlike the Integer percentages of all
	 * questions above.
	 */
	private Double percentageCorrectAttemptedQuestions;
	private Double percentageIncorrectAttemptedQuestions;
	
	private Double questionWiseKnowledgeUnknown;
	private Double questionWiseKnowledgeKnown;
	private Double marksWiseKnowledgeUnknown;
	private Double marksWiseKnowledgeKnown; 
	/**
	 * Long, not Integer like the other percentage fields, so callers pass a Long value, for
	 * example 75L, to the setter.
	 */
	private Long percentageMarks;
	
	/**
	 * Lists are held by reference: each setter stores the list it is given and each getter returns
	 * that same instance, so changes made through any holder are seen by all.
	 */
	private List<OverallPerformanceBean> overallPerformanceList;
	private List<SectionPerformanceBean> sectionPerformanceList;
	private List<String> sectionList;
	private List<String> topicList;
	private List<SectionSetBean> sectionSet;
	private List<TopperCompareBean> topperCompare;
	/**
	 * Holds the same element type as sectionPerformanceList, so elements of one can be placed in
	 * the other without conversion.
	 */
	private List<SectionPerformanceBean> topperTopicMarksList;
	
	/**
	 * No check keeps minBenchMarks at or below maxBenchMarks; each setter stores its value as
	 * given.
	 */
	private Integer minBenchMarks;
	private Integer maxBenchMarks;
	
	private Integer helpCounter;
	/**
	 * Held by reference like the lists; the bean neither builds nor copies this object.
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
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public String getMarksDivision() {
		return marksDivision;
	}
	public void setMarksDivision(String marksDivision) {
		this.marksDivision = marksDivision;
	}
	public Integer getTimeSpent() {
		return timeSpent;
	}
	public void setTimeSpent(Integer timeSpent) {
		this.timeSpent = timeSpent;
	}
	public Integer getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}
	public Integer getRank() {
		return rank;
	}
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public Integer getPercentile() {
		return percentile;
	}
	public void setPercentile(Integer percentile) {
		this.percentile = percentile;
	}
	public Integer getTotalStudent() {
		return totalStudent;
	}
	public void setTotalStudent(Integer totalStudent) {
		this.totalStudent = totalStudent;
	}
	public List<SectionSetBean> getSectionSet() {
		return sectionSet;
	}
	/**
	 * Stores the given list itself; a null argument clears the field, and later getSectionSet
	 * calls then return null.
	 */
	public void setSectionSet(List<SectionSetBean> sectionSet) {
		this.sectionSet = sectionSet;
	}
	public List<TopperCompareBean> getTopperCompare() {
		return topperCompare;
	}
	public void setTopperCompare(List<TopperCompareBean> topperCompare) {
		this.topperCompare = topperCompare;
	}
	public Double getFullMarks() {
		return fullMarks;
	}
	public void setFullMarks(Double fullMarks) {
		this.fullMarks = fullMarks;
	}
	public Double getMarksObtain() {
		return marksObtain;
	}
	public void setMarksObtain(Double marksObtain) {
		this.marksObtain = marksObtain;
	}
	public Integer getTotalQuestion() {
		return totalQuestion;
	}
	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}
	public String getTopicIds() {
		return topicIds;
	}
	public void setTopicIds(String topicIds) {
		this.topicIds = topicIds;
	}
	public Double getCorrectMarks() {
		return correctMarks;
	}
	public void setCorrectMarks(Double correctMarks) {
		this.correctMarks = correctMarks;
	}
	public Double getIncorrectMarks() {
		return incorrectMarks;
	}
	public void setIncorrectMarks(Double incorrectMarks) {
		this.incorrectMarks = incorrectMarks;
	}
	public Double getNotAnsweredMarks() {
		return notAnsweredMarks;
	}
	public void setNotAnsweredMarks(Double notAnsweredMarks) {
		this.notAnsweredMarks = notAnsweredMarks;
	}
	public Integer getTestType() {
		return testType;
	}
	public void setTestType(Integer testType) {
		this.testType = testType;
	}
	/**
	 * Returns a Long, so comparing it through equals with any of the Integer percentage fields
	 * yields false even for equal numbers; compare unboxed values instead.
	 */
	public Long getPercentageMarks() {
		return percentageMarks;
	}
	public void setPercentageMarks(Long percentageMarks) {
		this.percentageMarks = percentageMarks;
	}
	public Integer getPercentageTime() {
		return percentageTime;
	}
	public void setPercentageTime(Integer percentageTime) {
		this.percentageTime = percentageTime;
	}
	public String getTimeSpentMinutes() {
		return timeSpentMinutes;
	}
	public void setTimeSpentMinutes(String timeSpentMinutes) {
		this.timeSpentMinutes = timeSpentMinutes;
	}
	
	public Integer getCorrectAnswers() {
		return correctAnswers;
	}
	public void setCorrectAnswers(Integer correctAnswers) {
		this.correctAnswers = correctAnswers;
	}
	public Integer getIncorrectAnswers() {
		return incorrectAnswers;
	}
	public void setIncorrectAnswers(Integer incorrectAnswers) {
		this.incorrectAnswers = incorrectAnswers;
	}
	public Integer getNotAnswers() {
		return notAnswers;
	}
	public void setNotAnswers(Integer notAnswers) {
		this.notAnswers = notAnswers;
	}
	public Integer getPercentageCorrectAnswers() {
		return percentageCorrectAnswers;
	}
	public void setPercentageCorrectAnswers(Integer percentageCorrectAnswers) {
		this.percentageCorrectAnswers = percentageCorrectAnswers;
	}
	public Integer getPercentageIncorrectAnswers() {
		return percentageIncorrectAnswers;
	}
	public void setPercentageIncorrectAnswers(Integer percentageIncorrectAnswers) {
		this.percentageIncorrectAnswers = percentageIncorrectAnswers;
	}
	public Integer getPercentageNotAnswers() {
		return percentageNotAnswers;
	}
	public void setPercentageNotAnswers(Integer percentageNotAnswers) {
		this.percentageNotAnswers = percentageNotAnswers;
	}
	/**
	 * Returns the stored list instance, or null if it was never set, so callers need a null check
	 * before iterating.
	 */
	public List<OverallPerformanceBean> getOverallPerformanceList() {
		return overallPerformanceList;
	}
	public void setOverallPerformanceList(
			List<OverallPerformanceBean> overallPerformanceList) {
		this.overallPerformanceList = overallPerformanceList;
	}
	public List<SectionPerformanceBean> getSectionPerformanceList() {
		return sectionPerformanceList;
	}
	public void setSectionPerformanceList(
			List<SectionPerformanceBean> sectionPerformanceList) {
		this.sectionPerformanceList = sectionPerformanceList;
	}
	public List<String> getSectionList() {
		return sectionList;
	}
	public void setSectionList(List<String> sectionList) {
		this.sectionList = sectionList;
	}
	public String getRemainingTime() {
		return remainingTime;
	}
	public void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}
	public Integer getAverageSpeedPerQuestion() {
		return averageSpeedPerQuestion;
	}
	public void setAverageSpeedPerQuestion(Integer averageSpeedPerQuestion) {
		this.averageSpeedPerQuestion = averageSpeedPerQuestion;
	}
	public Double getTimeTakenPercent() {
		return timeTakenPercent;
	}
	public void setTimeTakenPercent(Double timeTakenPercent) {
		this.timeTakenPercent = timeTakenPercent;
	}
	public Double getTimeRemainingPercent() {
		return timeRemainingPercent;
	}
	public void setTimeRemainingPercent(Double timeRemainingPercent) {
		this.timeRemainingPercent = timeRemainingPercent;
	}
	public Integer getTotalTimeSeconds() {
		return totalTimeSeconds;
	}
	public void setTotalTimeSeconds(Integer totalTimeSeconds) {
		this.totalTimeSeconds = totalTimeSeconds;
	}
	public Integer getTimeRemaining() {
		return timeRemaining;
	}
	public void setTimeRemaining(Integer timeRemaining) {
		this.timeRemaining = timeRemaining;
	}
	public Integer getAverageTimePerQuestion() {
		return averageTimePerQuestion;
	}
	public void setAverageTimePerQuestion(Integer averageTimePerQuestion) {
		this.averageTimePerQuestion = averageTimePerQuestion;
	}
	public Integer getAttemptedQuestions() {
		return attemptedQuestions;
	}
	public void setAttemptedQuestions(Integer attemptedQuestions) {
		this.attemptedQuestions = attemptedQuestions;
	}
	public Double getPercentageCorrectAttemptedQuestions() {
		return percentageCorrectAttemptedQuestions;
	}
	/**
	 * Takes a Double; an Integer argument does not compile without conversion, because Java does
	 * not widen a boxed Integer to Double.
	 */
	public void setPercentageCorrectAttemptedQuestions(Double percentageCorrectAttemptedQuestions) {
		this.percentageCorrectAttemptedQuestions = percentageCorrectAttemptedQuestions;
	}
	public Double getPercentageIncorrectAttemptedQuestions() {
		return percentageIncorrectAttemptedQuestions;
	}
	public void setPercentageIncorrectAttemptedQuestions(Double percentageIncorrectAttemptedQuestions) {
		this.percentageIncorrectAttemptedQuestions = percentageIncorrectAttemptedQuestions;
	}
	public Double getQuestionWiseKnowledgeUnknown() {
		return questionWiseKnowledgeUnknown;
	}
	public void setQuestionWiseKnowledgeUnknown(Double questionWiseKnowledgeUnknown) {
		this.questionWiseKnowledgeUnknown = questionWiseKnowledgeUnknown;
	}
	public Double getQuestionWiseKnowledgeKnown() {
		return questionWiseKnowledgeKnown;
	}
	public void setQuestionWiseKnowledgeKnown(Double questionWiseKnowledgeKnown) {
		this.questionWiseKnowledgeKnown = questionWiseKnowledgeKnown;
	}
	public Double getMarksWiseKnowledgeUnknown() {
		return marksWiseKnowledgeUnknown;
	}
	public void setMarksWiseKnowledgeUnknown(Double marksWiseKnowledgeUnknown) {
		this.marksWiseKnowledgeUnknown = marksWiseKnowledgeUnknown;
	}
	public Double getMarksWiseKnowledgeKnown() {
		return marksWiseKnowledgeKnown;
	}
	public void setMarksWiseKnowledgeKnown(Double marksWiseKnowledgeKnown) {
		this.marksWiseKnowledgeKnown = marksWiseKnowledgeKnown;
	}
	
	/**
	 * Label getters return display text kept apart from the numeric fields, and they return null
	 * until the matching label setter runs.
	 */
	public String getTotalTimeLabel() {
		return totalTimeLabel;
	}
	public void setTotalTimeLabel(String totalTimeLabel) {
		this.totalTimeLabel = totalTimeLabel;
	}
	public String getSpentTimeLabel() {
		return spentTimeLabel;
	}
	public void setSpentTimeLabel(String spentTimeLabel) {
		this.spentTimeLabel = spentTimeLabel;
	}
	public String getRemainingTimeLabel() {
		return remainingTimeLabel;
	}
	public void setRemainingTimeLabel(String remainingTimeLabel) {
		this.remainingTimeLabel = remainingTimeLabel;
	}
	public String getAverageTimePerQuestionLabel() {
		return averageTimePerQuestionLabel;
	}
	public void setAverageTimePerQuestionLabel(String averageTimePerQuestionLabel) {
		this.averageTimePerQuestionLabel = averageTimePerQuestionLabel;
	}
	public String getAverageSpeedPerQuestionLabel() {
		return averageSpeedPerQuestionLabel;
	}
	public void setAverageSpeedPerQuestionLabel(String averageSpeedPerQuestionLabel) {
		this.averageSpeedPerQuestionLabel = averageSpeedPerQuestionLabel;
	}
	public List<String> getTopicList() {
		return topicList;
	}
	public void setTopicList(List<String> topicList) {
		this.topicList = topicList;
	}
	public List<SectionPerformanceBean> getTopperTopicMarksList() {
		return topperTopicMarksList;
	}
	public void setTopperTopicMarksList(List<SectionPerformanceBean> topperTopicMarksList) {
		this.topperTopicMarksList = topperTopicMarksList;
	}
	
	public Integer getMinBenchMarks() {
		return minBenchMarks;
	}
	public void setMinBenchMarks(Integer minBenchMarks) {
		this.minBenchMarks = minBenchMarks;
	}
	public Integer getMaxBenchMarks() {
		return maxBenchMarks;
	}
	public void setMaxBenchMarks(Integer maxBenchMarks) {
		this.maxBenchMarks = maxBenchMarks;
	}
	public Integer getHelpCounter() {
		return helpCounter;
	}
	/**
	 * Stores the count as given; nothing here increments it, so any counting happens in the caller
	 * before this call.
	 */
	public void setHelpCounter(Integer helpCounter) {
		this.helpCounter = helpCounter;
	}
	public String getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	/**
	 * Returns the same ProgressBarPojo instance that setProgressBarObj stored, or null if it was
	 * never set.
	 */
	public ProgressBarPojo getProgressBarObj() {
		return progressBarObj;
	}
	public void setProgressBarObj(ProgressBarPojo progressBarObj) {
		this.progressBarObj = progressBarObj;
	}
}
