/*
 * JPA entity for st_country with a database-generated id and a single country-name column.
 * @Cacheable makes it eligible for the shared second-level cache; whether it is actually cached
 * depends on the persistence unit's shared cache mode.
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
 * The persistent class for the st_country database table.
 * 
 */
@Entity
@Table(name = "st_country")
@Cacheable
public class Country implements Serializable {

	private static final long serialVersionUID = 3376919224308496218L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "country")
	private String country;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

}
