package com.galteto.pojo.response;

/**
 * Pairs a file name with its virtual URL. Both are stored as given and are not checked against
 * each other.
 */
public class TestdSubjectivePojo {
	private String fileName, virtualUrlFile;

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the virtualUrlFile
	 */
	public String getVirtualUrlFile() {
		return virtualUrlFile;
	}

	/**
	 * @param virtualUrlFile the virtualUrlFile to set
	 */
	public void setVirtualUrlFile(String virtualUrlFile) {
		this.virtualUrlFile = virtualUrlFile;
	}
	
	
}
