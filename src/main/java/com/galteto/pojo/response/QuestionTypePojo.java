/*
 * A question type given as an id and a title; SelfTestOptionsResponsePojo carries a list of these.
 */
package com.galteto.pojo.response;

public class QuestionTypePojo {

	private Integer typeId;
	private String typeTitle;

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getTypeTitle() {
		return typeTitle;
	}

	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}
}
