/*
 * Forms the middle level of the feature tree, holding an id and title plus a list of
 * FeatureOptionsPojo entries.
 */
package com.galteto.courses_features.beans;

import java.util.List;

public class CourseSubFeaturesPojo {

	private Integer autoId;
	private String title;
	/**
	 * The setter keeps the caller's list reference, so later edits to that list show here.
	 */
	private List<FeatureOptionsPojo> list;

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

	public List<FeatureOptionsPojo> getList() {
		return list;
	}

	public void setList(List<FeatureOptionsPojo> list) {
		this.list = list;
	}
}
