/*
 * Maps each row of the st_partners table to an instance with a database-generated id and a promo
 * code string, which the persistence provider reads and writes through plain getters and setters.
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
 * The persistent class for the st_partners database table.
 * 
 */
@Entity
@Table(name = "st_partners")
@Cacheable
public class Partners implements Serializable {

	private static final long serialVersionUID = -626910198894478078L;

	/**
	 * The id stays null until the entity is persisted, because IDENTITY leaves key assignment to
	 * the database insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "promo_code")
	private String promoCode;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

}
