package com.galteto.app.beans;

/**
 * Request parameters for the app endpoints. VersionService uses osType to select the version row.
 */
public class RequestBeanApp {
	
	private Object obj;
	private String osType;
	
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
	 * @return the osType
	 */
	public String getOsType() {
		return osType;
	}
	/**
	 * @param osType the osType to set
	 */
	public void setOsType(String osType) {
		this.osType = osType;
	}
	
	

}
