/*
 * Receives the item's description when Gson maps XmlToJsonCD output through QuestionMapperBeanCD.
 */
package com.galteto.util.questioncd;

public class ItemBeanCD {

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
