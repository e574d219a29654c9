/*
 * Describes one item of topic content by title, type, URL, description and language, each stored
 * as given through plain getters and setters.
 */
package com.galteto.studymaterials.beans;

public class TopicContentBean {

	private Integer id;
	private String contentTitle;
	/**
	 * Content type and language are free-form Strings, and no fixed set of values is enforced.
	 */
	private String contentType;
	/**
	 * The URL is held as text and is never parsed or validated, so malformed values pass through
	 * unchanged.
	 */
	private String contentUrl;
	private String description;
	private String language;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
