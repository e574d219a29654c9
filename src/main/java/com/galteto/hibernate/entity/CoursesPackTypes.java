/*
 * Maps st_courses_pack_types as a cacheable JPA entity made of a generated identifier, a title and
 * a description.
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
 * The persistent class for the st_courses_pack_types database table.
 * 
 */
@Entity
@Table(name = "st_courses_pack_types")
@Cacheable
public class CoursesPackTypes implements Serializable {

	private static final long serialVersionUID = -1434448024363314106L;

	/**
	 * The identifier lives in the pack_type_id column and is generated by the database on insert.
	 * JPQL must use the property name packTypeId, not the column name.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pack_type_id")
	private Integer packTypeId;

	/**
	 * Title and description declare no length or nullability, so schema generation applies the JPA
	 * defaults of length 255 and nullable.
	 */
	@Column(name = "pack_type_title")
	private String packTypeTitle;

	@Column(name = "description")
	private String description;

	public Integer getPackTypeId() {
		return packTypeId;
	}

	public void setPackTypeId(Integer packTypeId) {
		this.packTypeId = packTypeId;
	}

	public String getPackTypeTitle() {
		return packTypeTitle;
	}

	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
