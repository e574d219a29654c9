/*
 * Carries feedback input, made up of subject, type and details text, plus an untyped obj slot.
 */
package com.galteto.students_feedback.feedback;

public class RequestFeedback {

	/**
	 * obj is declared as Object, so callers must cast what they read. A wrong cast fails with
	 * ClassCastException at that point.
	 */
	private Object obj;
	private String subject;
	private String type;
	private String details;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}
}
