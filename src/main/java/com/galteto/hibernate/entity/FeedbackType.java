/*
 * JPA entity for the st_feedback_type table, pairing a text type with an integer position. It is
 * marked cacheable, so the provider may keep loaded rows in the shared second-level cache when the
 * persistence unit honours selective caching.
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
 * The persistent class for the st_feedback_type database table.
 * 
 */
@Entity
@Table(name = "st_feedback_type")
@Cacheable
public class FeedbackType implements Serializable {

	private static final long serialVersionUID = -2469564308568691778L;

	/**
	 * Null on a new instance until the row is inserted, when the database assigns it through the
	 * IDENTITY strategy.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "type")
	private String type;

	@Column(name = "position")
	private Integer position;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

}
