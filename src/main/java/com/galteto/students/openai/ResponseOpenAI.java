/*
 * Plain carrier for one question's solution text and question id, sent as the obj of a
 * ResponsePojo.
 */
package com.galteto.students.openai;

public class ResponseOpenAI 
{
	private String solution;
	private Integer questionId;
	public String getSolution() {
		return solution;
	}
	public void setSolution(String solution) {
		this.solution = solution;
	}
	public Integer getQuestionId() {
		return questionId;
	}
	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}	
}
