/*
 * Holds four Integer values named view, create, update and delete; the class gives them no meaning
 * beyond storage.
 */
package com.galteto.util.module;

public class PrivilegesBeans {

	/**
	 * Integers, not booleans, so any number can be stored; each is null until set, and unboxing an
	 * unset one throws NullPointerException.
	 */
	private Integer view;
	private Integer create;
	private Integer update;
	private Integer delete;

	public Integer getView() {
		return view;
	}

	public void setView(Integer view) {
		this.view = view;
	}

	public Integer getCreate() {
		return create;
	}

	public void setCreate(Integer create) {
		this.create = create;
	}

	public Integer getUpdate() {
		return update;
	}

	public void setUpdate(Integer update) {
		this.update = update;
	}

	public Integer getDelete() {
		return delete;
	}

	public void setDelete(Integer delete) {
		this.delete = delete;
	}
}
