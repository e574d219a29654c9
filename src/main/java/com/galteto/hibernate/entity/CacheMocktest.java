/*
 * Maps st_cache_mocktest as a cacheable JPA entity that stores one text blob, test_detail,
 * together with a mocktest_id and a test_type, keyed by an id the database generates.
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
@Table(name = "st_cache_mocktest")
@Cacheable
public class CacheMocktest implements Serializable{

	private static final long serialVersionUID = 706740444388632669L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	/**
	 * mocktestId is a bare integer column, not a mapped relation, so the entity neither checks
	 * that it points at an existing record nor declares it unique.
	 */
	@Column(name = "mocktest_id")
	private Integer mocktestId;

	/**
	 * LONGTEXT is a MySQL column type. columnDefinition is written verbatim into the DDL only when
	 * the schema is generated from the entity.
	 */
	@Column(name = "test_detail", columnDefinition = "LONGTEXT")
	private String testDetail;

	/**
	 * testType is a free integer with no declared set of allowed values.
	 */
	@Column(name = "test_type")
	private Integer testType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTestDetail() {
		return testDetail;
	}

	public void setTestDetail(String testDetail) {
		this.testDetail = testDetail;
	}

	public Integer getMocktestId() {
		return mocktestId;
	}

	public void setMocktestId(Integer mocktestId) {
		this.mocktestId = mocktestId;
	}

	public Integer getTestType() {
		return testType;
	}

	public void setTestType(Integer testType) {
		this.testType = testType;
	}
}
