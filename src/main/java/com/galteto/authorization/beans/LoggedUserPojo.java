package com.galteto.authorization.beans;

/**
 * Result of a token user lookup. responseTxt is "success" or "NoAuthorization", and obj holds the
 * user read from its JSON file. Privileges are set only by the admin lookup.
 */
public class LoggedUserPojo {
	
	private String responseTxt;
    private Object obj;
    private Object privileges;
    
	/**
	 * @return the responseTxt
	 */
	public String getResponseTxt() {
		return responseTxt;
	}
	/**
	 * @param responseTxt the responseTxt to set
	 */
	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}
	/**
	 * @return the obj
	 */
	public Object getObj() {
		return obj;
	}
	/**
	 * @param obj the obj to set
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}
	/**
	 * @return the privileges
	 */
	public Object getPrivileges() {
		return privileges;
	}
	/**
	 * @param privileges the privileges to set
	 */
	public void setPrivileges(Object privileges) {
		this.privileges = privileges;
	}

}
