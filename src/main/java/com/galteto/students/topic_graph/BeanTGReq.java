/*
 * Holds the query parameters that pick one test summary. It also has an untyped slot that the
 * controller fills with the logged-in student's record before handing the bean to a mode service.
 */
package com.galteto.students.topic_graph;

public class BeanTGReq {
	private Integer testType;
	private String testMode;
	private String topicName;	
	private Integer templateId;	
	/**
	 * Both mode services cast this to StudentsDetails, so it must hold one before either execute
	 * method is called.
	 */
	private Object obj;
	
	public Integer getTestType() {
		return testType;
	}
	public void setTestType(Integer testType) {
		this.testType = testType;
	}
	public String getTestMode() {
		return testMode;
	}
	public void setTestMode(String testMode) {
		this.testMode = testMode;
	}
	public String getTopicName() {
		return topicName;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	public Integer getTemplateId() {
		return templateId;
	}
	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}
	
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}		
}
