/*
 * General response envelope: a status text, a message, and two Object slots for a payload and
 * privileges, which readers must cast.
 */
package com.galteto.pojo.response;

public class ResponsePojo {

	private String responseTxt;
	private String message;
	private Object obj;
	/**
	 * Typed as Object, unlike the String privileges of RolesAdmPojo, so any shape can be placed
	 * here.
	 */
	private Object privileges;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Object getPrivileges() {
		return privileges;
	}

	public void setPrivileges(Object privileges) {
		this.privileges = privileges;
	}
}
