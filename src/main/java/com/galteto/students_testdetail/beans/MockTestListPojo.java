/*
 * Groups a category identifier and name with a list of TestListPojo entries, all exposed through
 * plain getters and setters that apply no checks.
 */
package com.galteto.students_testdetail.beans;

import com.galteto.pojo.response.TestListPojo;
import java.util.List;

public class MockTestListPojo {

	private Integer categoryId;
	private String categoryName;
	/**
	 * The setter stores the caller's list reference as is, so later changes to that list show
	 * through getTestList.
	 */
	private List<TestListPojo> testList;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<TestListPojo> getTestList() {
		return testList;
	}

	public void setTestList(List<TestListPojo> testList) {
		this.testList = testList;
	}
}
