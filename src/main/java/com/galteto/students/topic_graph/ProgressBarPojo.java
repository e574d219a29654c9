/*
 * Carries the result the services place in the response: a percentage rounded to two decimals and
 * a colour name, "green", "orange" or "red".
 */
package com.galteto.students.topic_graph;

public class ProgressBarPojo {
	private Double percentage;
	private String barColor;
	
	public Double getPercentage() {
		return percentage;
	}
	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}
	public String getBarColor() {
		return barColor;
	}
	public void setBarColor(String barColor) {
		this.barColor = barColor;
	}		
}
