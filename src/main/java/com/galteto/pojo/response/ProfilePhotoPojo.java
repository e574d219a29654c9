/*
 * Wraps a single string, the virtual URL of a profile photo file.
 */
package com.galteto.pojo.response;

public class ProfilePhotoPojo {

	private String virtualUrlFile;

	public String getVirtualUrlFile() {
		return virtualUrlFile;
	}

	public void setVirtualUrlFile(String virtualUrlFile) {
		this.virtualUrlFile = virtualUrlFile;
	}
}
