/*
 * Holds the test session id read by LearningAnalyticsService; a null value makes it return
 * "failed" at once.
 */
package com.galteto.students_testdetail.analytics;

public class RequestBeanAnalytics {
	private String testSession;

	public String getTestSession() {
		return testSession;
	}

	public void setTestSession(String testSession) {
		this.testSession = testSession;
	}
	
}
