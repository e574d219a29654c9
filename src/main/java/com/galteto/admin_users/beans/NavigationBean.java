/*
 * Pairs a display label with a url string, one entry per item in a login response's navigation
 * list.
 */
package com.galteto.admin_users.beans;

public class NavigationBean {

	private String label;
	private String url;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
