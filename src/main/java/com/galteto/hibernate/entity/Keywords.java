/*
 * JPA entity for the st_keywords table, holding a keyword name and an integer status, with a
 * database-generated id and eligibility for the second-level cache.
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

/**
 * The persistent class for the st_keywords database table.
 * 
 */
@Entity
@Table(name = "st_keywords")
@Cacheable
public class Keywords implements Serializable {

	private static final long serialVersionUID = -1347490621722291972L;

	/**
	 * Filled by the database on insert under the IDENTITY strategy.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "keyword_name")
	private String keywordName;

	/**
	 * An integer status with no values defined in this class; any integer or null can be stored.
	 */
	@Column(name = "status")
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getKeywordName() {
		return keywordName;
	}

	public void setKeywordName(String keywordName) {
		this.keywordName = keywordName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
