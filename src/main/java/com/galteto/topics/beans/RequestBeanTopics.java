/*
 * Carries a template id, topic id, parent id and subject for a topic request; all four are
 * references, null until set, with no checks in the setters.
 */
package com.galteto.topics.beans;

public class RequestBeanTopics {

	private Integer templateId;
	private Integer topicId;
	/**
	 * Nothing here links parentId to topicId; each is set on its own.
	 */
	private Integer parentId;
	private String subject;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
