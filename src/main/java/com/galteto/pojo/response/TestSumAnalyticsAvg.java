package com.galteto.pojo.response;

/**
 * The time and count averages are Integer, so any fraction must be dropped or rounded by whoever
 * fills them. For example, an average of 7.6 correct can only be held as 7 or 8, while avgScore
 * keeps its fraction.
 */
public class TestSumAnalyticsAvg {
	private Integer avgTime, avgCorrect, avgIncorrect, avgNotAnswer;
	private Double avgScore;
	/**
	 * @return the avgTime
	 */
	public Integer getAvgTime() {
		return avgTime;
	}
	/**
	 * @param avgTime the avgTime to set
	 */
	public void setAvgTime(Integer avgTime) {
		this.avgTime = avgTime;
	}
	/**
	 * @return the avgCorrect
	 */
	public Integer getAvgCorrect() {
		return avgCorrect;
	}
	/**
	 * @param avgCorrect the avgCorrect to set
	 */
	public void setAvgCorrect(Integer avgCorrect) {
		this.avgCorrect = avgCorrect;
	}
	/**
	 * @return the avgIncorrect
	 */
	public Integer getAvgIncorrect() {
		return avgIncorrect;
	}
	/**
	 * @param avgIncorrect the avgIncorrect to set
	 */
	public void setAvgIncorrect(Integer avgIncorrect) {
		this.avgIncorrect = avgIncorrect;
	}
	/**
	 * @return the avgNotAnswer
	 */
	public Integer getAvgNotAnswer() {
		return avgNotAnswer;
	}
	/**
	 * @param avgNotAnswer the avgNotAnswer to set
	 */
	public void setAvgNotAnswer(Integer avgNotAnswer) {
		this.avgNotAnswer = avgNotAnswer;
	}
	/**
	 * @return the avgScore
	 */
	public Double getAvgScore() {
		return avgScore;
	}
	/**
	 * @param avgScore the avgScore to set
	 */
	public void setAvgScore(Double avgScore) {
		this.avgScore = avgScore;
	}
	
}
