/*
 * Mutable holder describing one file entry by two ids, a name, two type strings, a size and an
 * added time, all set through plain setters.
 */
package com.galteto.files.beans;

public class FilesAlliedResBean {

	/**
	 * Primitive int, so an unset id reads as 0, while autoId stays null until it is set.
	 */
	private int id;
	private Integer autoId;
	private String fileName;
	/**
	 * Kept apart from fileType; the two setters write independent fields, so setting one leaves
	 * the other unchanged.
	 */
	private String fileTyp;
	private String fileType;
	/**
	 * Held as a String, so this class checks no number or unit.
	 */
	private String fileSize;
	private String addedDateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileTyp() {
		return fileTyp;
	}

	public void setFileTyp(String fileTyp) {
		this.fileTyp = fileTyp;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getAddedDateTime() {
		return addedDateTime;
	}

	public void setAddedDateTime(String addedDateTime) {
		this.addedDateTime = addedDateTime;
	}
}
