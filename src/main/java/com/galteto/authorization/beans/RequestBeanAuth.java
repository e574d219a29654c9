/*
 * Names one authorization query by three strings, a login id, a module and an action, and
 * validates none of them.
 */
package com.galteto.authorization.beans;

public class RequestBeanAuth {

	private String loginId;
	private String module;
	private String action;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
