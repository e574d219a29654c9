/*
 * Carries a keyword record as a nullable Integer id and a title string, read and written through
 * plain getters and setters.
 */
package com.galteto.admin.keywords;

public class KeywordsPojo {

	private Integer id;
	private String title;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
