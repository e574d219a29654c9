package com.galteto.pojo.response;

import java.util.List;

public class ListResponsePojo {

	private List<?> list;
	private List<?> listTwo;
	private List<?> listThree;

	public List<?> getList() {
		return list;
	}

	public void setList(List<?> list) {
		this.list = list;
	}

	public List<?> getListTwo() {
		return listTwo;
	}

	public void setListTwo(List<?> listTwo) {
		this.listTwo = listTwo;
	}

	public List<?> getListThree() {
		return listThree;
	}

	public void setListThree(List<?> listThree) {
		this.listThree = listThree;
	}
}
