/*
 * Holds one nullable Integer template id, which stays null until the setter runs.
 */
package com.galteto.cache_template.beans;

public class BeanTCache {

	private Integer templateId;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}
}
