/*
 * JPA entity for the st_languages table, a cacheable lookup that pairs a database-generated
 * language_id with a language name.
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
 * The persistent class for the st_languages database table.
 * 
 */
@Entity
@Table(name = "st_languages")
@Cacheable
public class Languages implements Serializable {

	private static final long serialVersionUID = -2846695337977893255L;

	/**
	 * The key column is language_id rather than id, so JPQL refers to the field languageId while
	 * native SQL uses language_id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "language_id")
	private Integer languageId;

	/**
	 * Free text with no uniqueness constraint declared here.
	 */
	@Column(name = "language_name")
	private String languageName;

	public Integer getLanguageId() {
		return languageId;
	}

	public void setLanguageId(Integer languageId) {
		this.languageId = languageId;
	}

	public String getLanguageName() {
		return languageName;
	}

	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}

}
