package com.galteto.pojo.response;

import com.galteto.topics.beans.PatternDetailsBean;

/**
 * Links a mock test to a topic and carries its pattern details. The bean is held by reference with
 * no copy, so changes made through getPatternDetails show up in this object.
 */
public class TopicTestPojo {
	private String mockTestTitle;
	/**
	 * mockTestId and topicId are set independently. Nothing here checks that the test belongs to
	 * the topic.
	 */
	private Integer mockTestId, topicId;
	private PatternDetailsBean patternDetails;
	/**
	 * @return the mockTestTitle
	 */
	public String getMockTestTitle() {
		return mockTestTitle;
	}
	/**
	 * @param mockTestTitle the mockTestTitle to set
	 */
	public void setMockTestTitle(String mockTestTitle) {
		this.mockTestTitle = mockTestTitle;
	}
	/**
	 * @return the mockTestId
	 */
	public Integer getMockTestId() {
		return mockTestId;
	}
	/**
	 * @param mockTestId the mockTestId to set
	 */
	public void setMockTestId(Integer mockTestId) {
		this.mockTestId = mockTestId;
	}
	/**
	 * @return the patternDetails
	 */
	public PatternDetailsBean getPatternDetails() {
		return patternDetails;
	}
	/**
	 * @param patternDetails the patternDetails to set
	 */
	public void setPatternDetails(PatternDetailsBean patternDetails) {
		this.patternDetails = patternDetails;
	}
	/**
	 * @return the topicId
	 */
	public Integer getTopicId() {
		return topicId;
	}
	/**
	 * @param topicId the topicId to set
	 */
	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}
	
}
