/*
 * Mutable holder that pairs a response text with four separately settable lists, one per kind
 * named by its field. Each getter returns the reference last passed to its setter, or null if that
 * setter was never called.
 */
package com.galteto.teachers.beans;

import java.util.List;

public class ListTestRResponsePojo {

	private String responseTxt;
	/**
	 * The wildcard element type lets callers store a list of any element type, but elements read
	 * back are only Object, so consumers must cast them.
	 */
	private List<?> selfTestList;
	private List<?> classTestList;
	private List<?> topicTestList;
	private List<?> mockTestList;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public List<?> getSelfTestList() {
		return selfTestList;
	}

	public void setSelfTestList(List<?> selfTestList) {
		this.selfTestList = selfTestList;
	}

	public List<?> getClassTestList() {
		return classTestList;
	}

	public void setClassTestList(List<?> classTestList) {
		this.classTestList = classTestList;
	}

	public List<?> getTopicTestList() {
		return topicTestList;
	}

	public void setTopicTestList(List<?> topicTestList) {
		this.topicTestList = topicTestList;
	}

	public List<?> getMockTestList() {
		return mockTestList;
	}

	public void setMockTestList(List<?> mockTestList) {
		this.mockTestList = mockTestList;
	}
}
