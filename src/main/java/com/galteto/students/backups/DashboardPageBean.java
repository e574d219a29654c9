package com.galteto.students.backups;

import java.util.List;

/**
 * Holds the data for the dashboard page. Every field starts null, and each setter stores the given
 * reference as it is, so a list passed in stays shared with the caller.
 */
public class DashboardPageBean {
	
	private String 				testLastTopic;
	private String 				testType;
	private String				lastPerformance;
	private List<ReportBean>    testLastReport;
	/**
	 * Nothing here ties testLastTestsY to testLastTestsX. Any caller that reads them as pairs must
	 * keep their sizes in step itself.
	 */
	private List<TestsYBean>    testLastTestsY;
	private List<String>        testLastTestsX;
	private List<ReportBean>    testAccuracy;

	/**
	 * All fields stay null until set, so readers get null lists rather than empty ones.
	 */
	public DashboardPageBean() {
		super();
	}

	/**
	 * @return the testLastTopic
	 */
	public String getTestLastTopic() {
		return testLastTopic;
	}

	/**
	 * @param testLastTopic the testLastTopic to set
	 */
	public void setTestLastTopic(String testLastTopic) {
		this.testLastTopic = testLastTopic;
	}

	/**
	 * @return the testLastReport
	 */
	public List<ReportBean> getTestLastReport() {
		return testLastReport;
	}

	/**
	 * @param testLastReport the testLastReport to set
	 */
	public void setTestLastReport(List<ReportBean> testLastReport) {
		this.testLastReport = testLastReport;
	}

	/**
	 * @return the testLastTestsY
	 */
	public List<TestsYBean> getTestLastTestsY() {
		return testLastTestsY;
	}

	/**
	 * @param testLastTestsY the testLastTestsY to set
	 */
	public void setTestLastTestsY(List<TestsYBean> testLastTestsY) {
		this.testLastTestsY = testLastTestsY;
	}

	/**
	 * @return the testLastTestsX
	 */
	public List<String> getTestLastTestsX() {
		return testLastTestsX;
	}

	/**
	 * @param testLastTestsX the testLastTestsX to set
	 */
	public void setTestLastTestsX(List<String> testLastTestsX) {
		this.testLastTestsX = testLastTestsX;
	}

	/**
	 * @return the testAccuracy
	 */
	public List<ReportBean> getTestAccuracy() {
		return testAccuracy;
	}

	/**
	 * @param testAccuracy the testAccuracy to set
	 */
	public void setTestAccuracy(List<ReportBean> testAccuracy) {
		this.testAccuracy = testAccuracy;
	}

	/**
	 * @return the testType
	 */
	public String getTestType() {
		return testType;
	}

	/**
	 * @param testType the testType to set
	 */
	public void setTestType(String testType) {
		this.testType = testType;
	}

	/**
	 * @return the lastPerformance
	 */
	public String getLastPerformance() {
		return lastPerformance;
	}

	/**
	 * @param lastPerformance the lastPerformance to set
	 */
	public void setLastPerformance(String lastPerformance) {
		this.lastPerformance = lastPerformance;
	}

}
