/*
 * JPA entity for the st_grades table, a cacheable lookup of grade ids to grade names whose key
 * column is grade_id rather than id.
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
 * The persistent class for the st_grades database table.
 * 
 */
@Entity
@Table(name = "st_grades")
@Cacheable
public class Grades implements Serializable {

	private static final long serialVersionUID = -634972004225848656L;

	/**
	 * Primary key stored in grade_id and assigned by the database on insert; it stays null on a
	 * new instance until that instance is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "grade_id")
	private Integer gradeId;

	@Column(name = "grade_name")
	private String gradeName;

	public Integer getGradeId() {
		return gradeId;
	}

	public void setGradeId(Integer gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

}
