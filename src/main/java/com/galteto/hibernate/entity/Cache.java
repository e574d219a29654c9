/*
 * Maps the st_cache table as a cacheable JPA entity holding two string columns, full_treeview and
 * keyword_list, keyed by an integer id that the database generates.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "st_cache")
@Cacheable
public class Cache implements Serializable{

	private static final long serialVersionUID = 7365126632644834729L;
	/**
	 * With IDENTITY generation, id stays null on a new instance until the row is inserted and the
	 * database assigns the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * Neither column declares a length or columnDefinition, so schema generation applies the JPA
	 * default length of 255 to both.
	 */
	@Column(name = "full_treeview")
	private String fullTreeview;

	@Column(name = "keyword_list")
	private String keywordList;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFullTreeview() {
		return fullTreeview;
	}

	public void setFullTreeview(String fullTreeview) {
		this.fullTreeview = fullTreeview;
	}

	public String getKeywordList() {
		return keywordList;
	}

	public void setKeywordList(String keywordList) {
		this.keywordList = keywordList;
	}
}
