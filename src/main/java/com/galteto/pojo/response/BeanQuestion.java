/*
 * Question-bank record that QuestionHtml.getXmlParser reads to build a test-page question. The id
 * and type fields are copied across, and the XML body is rebuilt as HTML.
 */
package com.galteto.pojo.response;

public class BeanQuestion {

	private Integer questionId;
	private Integer itemId;
	private String questionDisplayId;
	/**
	 * QuestionHtml replaces each space in this value with a hyphen, so "Multiple Choice" comes out
	 * as "Multiple-Choice".
	 */
	private String questionType;
	private String questionTypeLabel;
	/**
	 * Holds the question as XML text, which is parsed through XmlToJsonCD. The questionBody,
	 * responseChoice, correctResponse and explanations entries under the first top-level entry are
	 * then read.
	 */
	private String questionBody;
	private String commonDataDescription;

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public String getQuestionDisplayId() {
		return questionDisplayId;
	}

	public void setQuestionDisplayId(String questionDisplayId) {
		this.questionDisplayId = questionDisplayId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getQuestionTypeLabel() {
		return questionTypeLabel;
	}

	public void setQuestionTypeLabel(String questionTypeLabel) {
		this.questionTypeLabel = questionTypeLabel;
	}

	public String getQuestionBody() {
		return questionBody;
	}

	public void setQuestionBody(String questionBody) {
		this.questionBody = questionBody;
	}

	public String getCommonDataDescription() {
		return commonDataDescription;
	}

	public void setCommonDataDescription(String commonDataDescription) {
		this.commonDataDescription = commonDataDescription;
	}
}
