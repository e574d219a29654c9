/*
 * Holds a website request's id, title and web URL through plain accessors, plus a search keyword
 * and an untyped obj payload.
 */
package com.galteto.admin_websites.websites;

public class RequestBeanWebsites {

	private Integer id;
	private String title;
	private String webUrl;
	private String keyword;
	/**
	 * Any object fits here, so callers must cast it on read.
	 */
	private Object obj;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
