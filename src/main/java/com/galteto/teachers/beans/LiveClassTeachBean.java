/*
 * Describes one live class session: class and subject, start time, duration, status, meeting
 * credentials, a note and a last-modified timestamp. Each field has a plain getter and setter with
 * no validation, so values pass through unchanged and unset ones stay null.
 */
package com.galteto.teachers.beans;

public class LiveClassTeachBean {

	private Integer id;
	private Integer autoId;
	private String className;
	private String subject;
	/**
	 * Duration is an Integer whose unit this class does not fix, and it is not checked against the
	 * start time.
	 */
	private Integer duration;
	/**
	 * Start time and modified time are Strings, so their format is whatever the caller supplies.
	 */
	private String startTime;
	/**
	 * Status is a String here, while RequestBeanTeachers holds status as an Integer.
	 */
	private String status;
	private String meetingNumber;
	private String meetingPassword;
	private String note;
	private String modifiedDateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMeetingNumber() {
		return meetingNumber;
	}

	public void setMeetingNumber(String meetingNumber) {
		this.meetingNumber = meetingNumber;
	}

	public String getMeetingPassword() {
		return meetingPassword;
	}

	public void setMeetingPassword(String meetingPassword) {
		this.meetingPassword = meetingPassword;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getModifiedDateTime() {
		return modifiedDateTime;
	}

	public void setModifiedDateTime(String modifiedDateTime) {
		this.modifiedDateTime = modifiedDateTime;
	}
}
