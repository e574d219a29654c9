/*
 * JPA entity for the st_filez table, recording metadata about one file: its name, type, size,
 * dimensions and the time it was added. Every field maps to a column by explicit name, and the id
 * comes from the database on insert. The class is marked cacheable for the shared second-level
 * cache.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the st_filez database table.
 * 
 */
@Entity
@Table(name = "st_filez")
@Cacheable
public class Filez implements Serializable {

	private static final long serialVersionUID = 1004370960223377563L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "file_name")
	private String fileName;

	@Column(name = "file_type")
	private String fileType;

	/**
	 * Kept as free text rather than a number, so a query ordering on this column compares strings
	 * and "9" sorts after "10".
	 */
	@Column(name = "file_size")
	private String fileSize;

	@Column(name = "dimensions")
	private String dimensions;

	@Column(name = "added_date_time")
	private Timestamp addedDateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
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

	public String getDimensions() {
		return dimensions;
	}

	public void setDimensions(String dimensions) {
		this.dimensions = dimensions;
	}

	public Timestamp getAddedDateTime() {
		return addedDateTime;
	}

	public void setAddedDateTime(Timestamp addedDateTime) {
		this.addedDateTime = addedDateTime;
	}

}
