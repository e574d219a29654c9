/*
 * Pairs assessId with topicId; both are Integer, so either one reads null when unset.
 */
package com.galteto.pojo.response;

public class QTPojo {

	private Integer assessId;
	private Integer topicId;

	public Integer getAssessId() {
		return assessId;
	}

	public void setAssessId(Integer assessId) {
		this.assessId = assessId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}
}
