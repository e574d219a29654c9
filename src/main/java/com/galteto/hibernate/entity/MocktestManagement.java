/*
 * JPA entity for the etl_mocktest_management table, holding a generated id together with a
 * category id, a pattern id and a mocktest title. The ids are bare integer columns, not mapped
 * associations.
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
@Table(name = "etl_mocktest_management")
@Cacheable
public class MocktestManagement implements Serializable {

	private static final long serialVersionUID = 417185225973845901L;

	/**
	 * Assigned by the database on insert. The etl_mocktest_instances and
	 * etl_mocktest_instance_questions tables each have a mocktest_mngt_id column of the same
	 * Integer type.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "category_id")
	private Integer categoryId;

	@Column(name = "pattern_id")
	private Integer patternId;

	/**
	 * A free-text title with no length set, so generated schemas use the provider's default column
	 * length.
	 */
	@Column(name = "mocktest_title")
	private String mocktestTitle;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getPatternId() {
		return patternId;
	}

	public void setPatternId(Integer patternId) {
		this.patternId = patternId;
	}

	public String getMocktestTitle() {
		return mocktestTitle;
	}

	public void setMocktestTitle(String mocktestTitle) {
		this.mocktestTitle = mocktestTitle;
	}
}
