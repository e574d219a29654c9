package com.galteto.pojo.response;

/**
 * Holds the same fields as TestDetailsBySectionPojo plus sectionId and sectionName, so one
 * instance can describe one section. There is no logic and every field may be null.
 */
public class TestDetailsPojo {
	/**
	 * The counts are independent values. Nothing here checks that correct, incorrect and
	 * not-answered sum to totalQuestion or that noQuestionAttempt matches them.
	 */
	private Integer sectionId, totalQuestion, noQuestionAttempt, correctCount, incorrectCount, notAnswerCount, timeSpent;
	/**
	 * Marks are Double and stored as given. totalScore and obtainMarks are not derived from the
	 * counts here.
	 */
	private Double noQuestionAttemptTotalMarks, totalScore, obtainMarks;
	/**
	 * sectionName is not checked against sectionId. A caller that sets one must set the other.
	 */
	private String sectionName;
	/**
	 * @return the totalQuestion
	 */
	public Integer getTotalQuestion() {
		return totalQuestion;
	}
	/**
	 * @param totalQuestion the totalQuestion to set
	 */
	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}
	/**
	 * @return the noQuestionAttempt
	 */
	public Integer getNoQuestionAttempt() {
		return noQuestionAttempt;
	}
	/**
	 * @param noQuestionAttempt the noQuestionAttempt to set
	 */
	public void setNoQuestionAttempt(Integer noQuestionAttempt) {
		this.noQuestionAttempt = noQuestionAttempt;
	}
	/**
	 * @return the correctCount
	 */
	public Integer getCorrectCount() {
		return correctCount;
	}
	/**
	 * @param correctCount the correctCount to set
	 */
	public void setCorrectCount(Integer correctCount) {
		this.correctCount = correctCount;
	}
	/**
	 * @return the incorrectCount
	 */
	public Integer getIncorrectCount() {
		return incorrectCount;
	}
	/**
	 * @param incorrectCount the incorrectCount to set
	 */
	public void setIncorrectCount(Integer incorrectCount) {
		this.incorrectCount = incorrectCount;
	}
	/**
	 * @return the notAnswerCount
	 */
	public Integer getNotAnswerCount() {
		return notAnswerCount;
	}
	/**
	 * @param notAnswerCount the notAnswerCount to set
	 */
	public void setNotAnswerCount(Integer notAnswerCount) {
		this.notAnswerCount = notAnswerCount;
	}
	/**
	 * @return the timeSpent
	 */
	public Integer getTimeSpent() {
		return timeSpent;
	}
	/**
	 * @param timeSpent the timeSpent to set
	 */
	public void setTimeSpent(Integer timeSpent) {
		this.timeSpent = timeSpent;
	}
	/**
	 * @return the sectionName
	 */
	public String getSectionName() {
		return sectionName;
	}
	/**
	 * @param sectionName the sectionName to set
	 */
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	/**
	 * @return the noQuestionAttemptTotalMarks
	 */
	public Double getNoQuestionAttemptTotalMarks() {
		return noQuestionAttemptTotalMarks;
	}
	/**
	 * @param noQuestionAttemptTotalMarks the noQuestionAttemptTotalMarks to set
	 */
	public void setNoQuestionAttemptTotalMarks(Double noQuestionAttemptTotalMarks) {
		this.noQuestionAttemptTotalMarks = noQuestionAttemptTotalMarks;
	}
	/**
	 * @return the totalScore
	 */
	public Double getTotalScore() {
		return totalScore;
	}
	/**
	 * @param totalScore the totalScore to set
	 */
	public void setTotalScore(Double totalScore) {
		this.totalScore = totalScore;
	}
	/**
	 * @return the obtainMarks
	 */
	public Double getObtainMarks() {
		return obtainMarks;
	}
	/**
	 * @param obtainMarks the obtainMarks to set
	 */
	public void setObtainMarks(Double obtainMarks) {
		this.obtainMarks = obtainMarks;
	}
	/**
	 * @return the sectionId
	 */
	public Integer getSectionId() {
		return sectionId;
	}
	/**
	 * @param sectionId the sectionId to set
	 */
	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}
	
	
}
