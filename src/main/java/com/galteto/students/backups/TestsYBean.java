/*
 * Holds a BigDecimal y value together with a colour and a test-details string, each null until
 * set.
 */
package com.galteto.students.backups;

import java.math.BigDecimal;

public class TestsYBean {

	/**
	 * BigDecimal equals also compares scale, so 75.0 and 75.00 are unequal; use compareTo for a
	 * numeric comparison.
	 */
	private BigDecimal y;
	private String color;
	private String testDetails;

	public BigDecimal getY() {
		return y;
	}

	public void setY(BigDecimal y) {
		this.y = y;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTestDetails() {
		return testDetails;
	}

	public void setTestDetails(String testDetails) {
		this.testDetails = testDetails;
	}
}
