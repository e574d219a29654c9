/*
 * Pairs a response text with three untyped lists that are named only by position. Nothing here
 * states what each list holds, so producer and consumer must agree on that order.
 */
package com.galteto.teachers.beans;

import java.util.List;

public class TeacherStudentsResponseBean {

	private String responseTxt;
	private List<?> list;
	/**
	 * Because the element type is List<?>, elements read back are Object and need a cast.
	 */
	private List<?> listTwo;
	private List<?> listThree;
	
	public String getResponseTxt() {
		return responseTxt;
	}
	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}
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
