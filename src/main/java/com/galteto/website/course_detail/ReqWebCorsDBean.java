/*
 * Carries a course URL and a tab URL as two plain strings; neither is checked or normalised.
 */
package com.galteto.website.course_detail;

public class ReqWebCorsDBean {

	private String courseUrl;
	private String tabUrl;

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}

	public String getTabUrl() {
		return tabUrl;
	}

	public void setTabUrl(String tabUrl) {
		this.tabUrl = tabUrl;
	}
}
