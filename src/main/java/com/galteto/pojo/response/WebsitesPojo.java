package com.galteto.pojo.response;

/**
 * Describes a website entry by id, autoId, title and web URL through getter and setter pairs.
 */
public class WebsitesPojo {

	/**
	 * Primitive int, so an unset id reads as 0 rather than null, unlike autoId.
	 */
	private int id;
	private Integer autoId;
	private String title;
	private String webUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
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
}
