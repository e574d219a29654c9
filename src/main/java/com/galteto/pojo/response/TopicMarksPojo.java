package com.galteto.pojo.response;

/**
 * One topic name with its marks total. totalMarks is a nullable Double, so it is null when unset
 * rather than zero.
 */
public class TopicMarksPojo {
	private String topicName;
	private Double totalMarks;
	/**
	 * @return the topicName
	 */
	public String getTopicName() {
		return topicName;
	}
	/**
	 * @param topicName the topicName to set
	 */
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	/**
	 * @return the totalMarks
	 */
	public Double getTotalMarks() {
		return totalMarks;
	}
	/**
	 * @param totalMarks the totalMarks to set
	 */
	public void setTotalMarks(Double totalMarks) {
		this.totalMarks = totalMarks;
	}
	
}
