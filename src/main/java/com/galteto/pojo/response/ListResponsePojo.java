/*
 * Holder for up to three lists: one raw-typed list of any elements and two lists of strings.
 */
package com.galteto.pojo.response;

import java.util.List;

public class ListResponsePojo {

	/**
	 * This is a raw List, so the compiler checks no element type and readers must cast what they
	 * take out.
	 */
	private List list;
	private List<String> listTwo;
	private List<String> listThree;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public List<String> getListTwo() {
		return listTwo;
	}

	public void setListTwo(List<String> listTwo) {
		this.listTwo = listTwo;
	}

	public List<String> getListThree() {
		return listThree;
	}

	public void setListThree(List<String> listThree) {
		this.listThree = listThree;
	}
}
