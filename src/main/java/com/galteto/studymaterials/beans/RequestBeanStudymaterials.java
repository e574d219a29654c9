/*
 * Mutable request holder for the study-materials endpoints. Spring fills it from query parameters
 * through @ModelAttribute, and any parameter left out stays null.
 */
package com.galteto.studymaterials.beans;

public class RequestBeanStudymaterials {

	private Integer templateId;
	private Integer id;
	private Integer topicId;
	/**
	 * Together with nonRecursive, this is overwritten by TopicContentController's /syllabus retry:
	 * nonRecursive is set to null and maxRows to 8. The bean passed to the service is therefore
	 * not always what the client sent.
	 */
	private Integer maxRows;
	private Integer nonRecursive;
	private String searchQuery;
	private String searchFlag;
	public Integer getTemplateId() {
		return templateId;
	}
	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}
	public String getSearchQuery() {
		return searchQuery;
	}
	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}
	public String getSearchFlag() {
		return searchFlag;
	}
	public void setSearchFlag(String searchFlag) {
		this.searchFlag = searchFlag;
	}
	public Integer getTopicId() {
		return topicId;
	}
	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMaxRows() {
		return maxRows;
	}
	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}
	public Integer getNonRecursive() {
		return nonRecursive;
	}
	public void setNonRecursive(Integer nonRecursive) {
		this.nonRecursive = nonRecursive;
	}
	
}
