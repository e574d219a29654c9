/*
 * Request bean carrying a content id, a template id, a template title and an untyped obj. It only
 * stores values, so callers must cast obj to the type they expect and handle null ids themselves.
 */
package com.galteto.keyword_content_hidden.core;

public class RequestKywrdHideContent {

	private Object obj;
	private Integer contentId;
	private Integer templateId;
	private String templateTitle;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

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
