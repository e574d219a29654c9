/*
 * Holds one score band as a text label, lower and upper bounds, and a count of students, all
 * nullable.
 */
package com.galteto.teachers.beans;

public class MeritStudentsBean {

	/**
	 * The range label is stored apart from the numeric bounds, and nothing checks that the minimum
	 * is at most the maximum.
	 */
	private String scoreRange;
	private Integer minScore;
	private Integer maxScore;
	private Integer totalStudents;

	public String getScoreRange() {
		return scoreRange;
	}

	public void setScoreRange(String scoreRange) {
		this.scoreRange = scoreRange;
	}

	public Integer getMinScore() {
		return minScore;
	}

	public void setMinScore(Integer minScore) {
		this.minScore = minScore;
	}

	public Integer getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(Integer maxScore) {
		this.maxScore = maxScore;
	}

	public Integer getTotalStudents() {
		return totalStudents;
	}

	public void setTotalStudents(Integer totalStudents) {
		this.totalStudents = totalStudents;
	}
}
