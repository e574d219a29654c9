/*
 * Holds the outcome of one template cache lookup for the /templatecache endpoint.
 * CacheTemplateService fills it: responseTxt starts as "failed" and becomes "success" only after
 * the database step finishes, and the other fields receive the string columns of a matching
 * CacheTemplate row. CacheTemplateController returns it unchanged as the response body. Fields
 * never set, for example when no row matches, remain null.
 */
package com.galteto.cachehub.beans;

public class CacheTemplateResponseBean {
	/**
	 * "failed" for a null templateId or an error, "success" after a completed lookup, whether or
	 * not a row was found.
	 */
	private String responseTxt;
	
	/**
	 * Taken from the row's getSmartLearning and getMockTest values, which are named differently
	 * from these fields.
	 */
	private String smartLearningJson;
	private String mockTestJson;

	private String topicTree;
	private String topicList;
	private String keywordList;

	private String topicTreeLearning;
	private String topicListLearning;
	private String keywordListLearning;

	private String topicTreeTest;
	private String topicListTest;

	public String getTopicTree() {
		return topicTree;
	}

	public void setTopicTree(String topicTree) {
		this.topicTree = topicTree;
	}

	public String getTopicList() {
		return topicList;
	}

	public void setTopicList(String topicList) {
		this.topicList = topicList;
	}

	public String getKeywordList() {
		return keywordList;
	}

	public void setKeywordList(String keywordList) {
		this.keywordList = keywordList;
	}

	public String getTopicTreeLearning() {
		return topicTreeLearning;
	}

	public void setTopicTreeLearning(String topicTreeLearning) {
		this.topicTreeLearning = topicTreeLearning;
	}

	public String getTopicListLearning() {
		return topicListLearning;
	}

	public void setTopicListLearning(String topicListLearning) {
		this.topicListLearning = topicListLearning;
	}

	public String getKeywordListLearning() {
		return keywordListLearning;
	}

	public void setKeywordListLearning(String keywordListLearning) {
		this.keywordListLearning = keywordListLearning;
	}

	public String getTopicTreeTest() {
		return topicTreeTest;
	}

	public void setTopicTreeTest(String topicTreeTest) {
		this.topicTreeTest = topicTreeTest;
	}

	public String getTopicListTest() {
		return topicListTest;
	}

	public void setTopicListTest(String topicListTest) {
		this.topicListTest = topicListTest;
	}

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public String getSmartLearningJson() {
		return smartLearningJson;
	}

	public void setSmartLearningJson(String smartLearningJson) {
		this.smartLearningJson = smartLearningJson;
	}

	public String getMockTestJson() {
		return mockTestJson;
	}

	public void setMockTestJson(String mockTestJson) {
		this.mockTestJson = mockTestJson;
	}
}
