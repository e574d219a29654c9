/*
 * Holder for four strings describing one dashboard row. Its getters and setters only store and
 * return references, so unset fields stay null.
 */
package com.galteto.teachers.beans;

public class TeacherDashboardBean {

	private String scheduleId;
	private String testTitle;
	private String className;
	/**
	 * The date is kept as text, so sorting rows by this field orders them as strings, not as
	 * dates.
	 */
	private String testDate;
	
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getTestTitle() {
		return testTitle;
	}
	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}
	public String getScheduleId() {
		return scheduleId;
	}
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	public String getTestDate() {
		return testDate;
	}
	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}
	
}
