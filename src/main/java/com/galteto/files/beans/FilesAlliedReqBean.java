/*
 * Mutable holder that carries an untyped object, an integer id and a list of Spring multipart
 * uploads together as one value.
 */
package com.galteto.files.beans;

import java.util.List;
import org.springframework.web.multipart.MultipartFile;

public class FilesAlliedReqBean {

	/**
	 * Typed as Object, so callers must cast it back to whatever they stored.
	 */
	private Object obj;
	private Integer id;
	private List<MultipartFile> uploadedFiles;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public List<MultipartFile> getUploadedFiles() {
		return uploadedFiles;
	}

	public void setUploadedFiles(List<MultipartFile> uploadedFiles) {
		this.uploadedFiles = uploadedFiles;
	}
}
