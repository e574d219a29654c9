/*
 * Maps a row of st_websites, pairing a title with a web URL under a database-generated id, as a
 * JPA entity with plain accessors.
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
 * The persistent class for the st_websites database table.
 * 
 */
@Entity
@Table(name = "st_websites")
@Cacheable
public class Websites implements Serializable {

	private static final long serialVersionUID = 3083944994393701076L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "title")
	private String title;

	/**
	 * webUrl is stored as given, and the class neither checks nor normalises the address. In
	 * generated schema it gets the default 255-character length.
	 */
	@Column(name = "web_url")
	private String webUrl;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

}
