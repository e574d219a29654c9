/*
 * Mutable holder for three list-query inputs: a keyword, a row limit and a sort key. Each is a
 * wrapper type or a String, so any of them may stay null when unset.
 */
package com.galteto.exam_templates.beans;

public class RequestBeanExamTemplates {

	private String keyword;
	private Integer maxRows;
	private String sortby;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}

	public String getSortby() {
		return sortby;
	}

	public void setSortby(String sortby) {
		this.sortby = sortby;
	}
}
