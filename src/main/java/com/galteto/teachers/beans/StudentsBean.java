/*
 * Pairs a test session label with a BigDecimal score, which keeps exact decimal values, so 0.1
 * plus 0.2 sums to exactly 0.3.
 */
package com.galteto.teachers.beans;

import java.math.BigDecimal;

public class StudentsBean {

	private String testSession;
	private BigDecimal score;

	public String getTestSession() {
		return testSession;
	}

	public void setTestSession(String testSession) {
		this.testSession = testSession;
	}

	public BigDecimal getScore() {
		return score;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}
}
