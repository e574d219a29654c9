/*
 * Describes a version-check reply: a response text, an OS type, a version string, a URL and
 * whether the update is mandatory.
 */
package com.galteto.app.beans;

public class VersionResponseBean {

	private String responseTxt;
	private String osType;
	private String version;
	private String url;
	/**
	 * This is a primitive boolean, so it reads false unless set; its accessor is named
	 * getMandatoryUpdate rather than isMandatoryUpdate.
	 */
	private boolean mandatoryUpdate;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean getMandatoryUpdate() {
		return mandatoryUpdate;
	}

	public void setMandatoryUpdate(boolean mandatoryUpdate) {
		this.mandatoryUpdate = mandatoryUpdate;
	}
}
