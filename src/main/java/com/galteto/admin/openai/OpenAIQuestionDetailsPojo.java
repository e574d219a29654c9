/*
 * Holds a question and its sub-question as untyped objects, so readers must cast them to whatever
 * type was stored.
 */
package com.galteto.admin.openai;

public class OpenAIQuestionDetailsPojo {
	private Object question;
	private Object subQuestion;

	public Object getQuestion() {
		return question;
	}

	public void setQuestion(Object question) {
		this.question = question;
	}

	public Object getSubQuestion() {
		return subQuestion;
	}

	public void setSubQuestion(Object subQuestion) {
		this.subQuestion = subQuestion;
	}
}
