/*
 * Holds one live session's data as independent settable fields: two ids, a duration, a subject, a
 * note, a meeting number and a start time.
 */
package com.galteto.students_panel.beans;

public class LiveClassPojo {

	private Integer id;
	/**
	 * id and autoId are two separate values. Nothing here links them, so each must be set on its
	 * own.
	 */
	private Integer autoId;
	private Integer duration;
	private String subject;
	private String note;
	/**
	 * meetingNumber and startTime are strings, so leading zeros are kept and no time format is
	 * parsed here.
	 */
	private String meetingNumber;
	private String startTime;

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

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getMeetingNumber() {
		return meetingNumber;
	}

	public void setMeetingNumber(String meetingNumber) {
		this.meetingNumber = meetingNumber;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
