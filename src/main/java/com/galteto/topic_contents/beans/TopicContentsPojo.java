/*
 * Holds one topic-content record's fields plus who last changed it and when; it stores values
 * only, with no conversion or checks.
 */
package com.galteto.topic_contents.beans;

/**
 * Mixes primitive and boxed fields: id and sequence are int and start at 0, while the Integer
 * fields start null.
 */
public class TopicContentsPojo {

	/**
	 * Primitive int, so an id never reads as null; an unset id returns 0, which looks the same as
	 * a real 0.
	 */
	private int id;
	/**
	 * autoId is separate from id and may be null; nothing here ties the two.
	 */
	private Integer autoId;
	private Integer topicId;
	private String topicName;
	private String contentName;
	private String contentType;
	private String contentUrl;
	private String description;
	private String source;
	private Integer gradeId;
	private String gradeName;
	private String language;
	private String country;
	private Integer hidden;
	/**
	 * Primitive like id, so an unset sequence reads as 0.
	 */
	private int sequence;
	private String currentFile;
	private String modifiedBy;
	/**
	 * Kept as a String, so its format is whatever the caller supplies; no date parsing or checking
	 * is done.
	 */
	private String modifiedDateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Integer getGradeId() {
		return gradeId;
	}

	public void setGradeId(Integer gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Integer getHidden() {
		return hidden;
	}

	public void setHidden(Integer hidden) {
		this.hidden = hidden;
	}

	public int getSequence() {
		return sequence;
	}

	/**
	 * Takes a primitive int, so passing a null Integer throws NullPointerException at the call
	 * through unboxing.
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getCurrentFile() {
		return currentFile;
	}

	public void setCurrentFile(String currentFile) {
		this.currentFile = currentFile;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public String getModifiedDateTime() {
		return modifiedDateTime;
	}

	public void setModifiedDateTime(String modifiedDateTime) {
		this.modifiedDateTime = modifiedDateTime;
	}
}
