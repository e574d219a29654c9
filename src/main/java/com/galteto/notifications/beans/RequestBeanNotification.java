/*
 * Request bean carrying notification fields (id, panel, message, status, keyword, a start and end
 * time) plus an untyped obj, with plain accessors and no checks.
 */
package com.galteto.notifications.beans;

public class RequestBeanNotification {

	/**
	 * obj is typed Object, so the caller decides its content and it must be cast on use.
	 */
	private Object obj;
	private Integer id;
	private String panel;
	private String message;
	/**
	 * status is a nullable Integer, so a missing value stays null rather than defaulting to 0.
	 */
	private Integer status;
	/**
	 * Start and end times are raw Strings, so no format is checked here. Parsing, and any rule
	 * that start comes before end, falls to the code that reads them.
	 */
	private String startDateTime;
	private String endDateTime;
	private String keyword;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPanel() {
		return panel;
	}

	public void setPanel(String panel) {
		this.panel = panel;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
