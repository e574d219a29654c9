package com.galteto.pojo.response;

/**
 * Holds one test-taker's summary: counts of correct, incorrect and unanswered items, time spent,
 * student name, session label and marks obtained. All fields are nullable wrappers set
 * independently. The class does not check that the three counts add up to any total, and it does
 * not derive marks from them.
 */
public class TestSumAnalyticsTopper {

	private Integer correctCount;
	private Integer incorrectCount;
	private Integer notAnswerCount;
	private Integer timeSpent;
	private String studentName;
	private String testSession;
	/**
	 * A Double, so fractional scores such as 7.5 are kept, unlike the integer counts above.
	 */
	private Double marksObtain;

	public Integer getCorrectCount() {
		return correctCount;
	}

	public void setCorrectCount(Integer correctCount) {
		this.correctCount = correctCount;
	}

	public Integer getIncorrectCount() {
		return incorrectCount;
	}

	public void setIncorrectCount(Integer incorrectCount) {
		this.incorrectCount = incorrectCount;
	}

	public Integer getNotAnswerCount() {
		return notAnswerCount;
	}

	public void setNotAnswerCount(Integer notAnswerCount) {
		this.notAnswerCount = notAnswerCount;
	}

	public Integer getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(Integer timeSpent) {
		this.timeSpent = timeSpent;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getTestSession() {
		return testSession;
	}

	public void setTestSession(String testSession) {
		this.testSession = testSession;
	}

	public Double getMarksObtain() {
		return marksObtain;
	}

	public void setMarksObtain(Double marksObtain) {
		this.marksObtain = marksObtain;
	}
}
