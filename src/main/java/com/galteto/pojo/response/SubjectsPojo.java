/*
 * Holds a subject's text and nullable integer id, exposed only through plain getter and setter
 * pairs.
 */
package com.galteto.pojo.response;

public class SubjectsPojo {

	private Integer id;
	private String subject;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
