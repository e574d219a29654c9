/*
 * Persists one row of st_payment_payload: a token, a payload body and a creation timestamp, keyed
 * by a database-generated Long id. The class is marked cacheable, so the provider may keep
 * instances in its second-level cache when that cache is enabled.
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
 * The persistent class for the st_payment_payload database table.
 * 
 */
@Entity
@Table(name = "st_payment_payload")
@Cacheable
public class PaymentPayload implements Serializable {

	private static final long serialVersionUID = 1052371349348030631L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "token")
	private String token;

	/**
	 * The TEXT column definition is used when the provider generates the schema, so the payload is
	 * not held to a default-length string column.
	 */
	@Column(name = "payload", columnDefinition = "TEXT")
	private String payload;

	/**
	 * Nothing in this class fills createdDate, so the column receives null unless the caller sets
	 * it before saving.
	 */
	@Column(name = "created_date")
	private Timestamp createdDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

}
