/*
 * Plain mutable holder that pairs a template's numeric id with its title; both fields start null
 * and change only through the setters.
 */
package com.galteto.exam_templates.beans;

public class ExamTemplatesListPojo {

	private Integer templateId;
	private String templateTitle;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getTemplateTitle() {
		return templateTitle;
	}

	public void setTemplateTitle(String templateTitle) {
		this.templateTitle = templateTitle;
	}
}
