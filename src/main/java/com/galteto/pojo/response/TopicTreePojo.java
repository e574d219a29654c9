package com.galteto.pojo.response;

import java.util.List;

/**
 * Forms a recursive topic tree: each node holds a topic id, a name, question and subjective
 * counts, and a list of child nodes of the same type.
 */
public class TopicTreePojo {

	private Integer topicId;
	private String topicName;
	private Integer questionCount;
	private Integer subjectiveCount;
	/**
	 * Holds the caller's list itself, not a copy, and stays null until set, so tree walkers must
	 * check for null before recursing into children.
	 */
	private List<TopicTreePojo> children;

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

	public Integer getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(Integer questionCount) {
		this.questionCount = questionCount;
	}

	public Integer getSubjectiveCount() {
		return subjectiveCount;
	}

	public void setSubjectiveCount(Integer subjectiveCount) {
		this.subjectiveCount = subjectiveCount;
	}

	public List<TopicTreePojo> getChildren() {
		return children;
	}

	public void setChildren(List<TopicTreePojo> children) {
		this.children = children;
	}
}
