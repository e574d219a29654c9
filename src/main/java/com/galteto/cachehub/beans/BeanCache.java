/*
 * Holds a single nullable Integer template id, which stays null until it is set.
 */
package com.galteto.cachehub.beans;

public class BeanCache {

	private Integer templateId;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}
}
