/*
 * Maps etl_question_grouped rows. They carry the same displayId, questionType and questionJson
 * fields as QuestionBank, but hold a questionId column instead of a topic id. questionId is a
 * plain Integer, not a mapped association, so loading a row never fetches a related question.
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
 * The persistent class for the etl_question_grouped database table.
 * 
 */
@Entity
@Table(name = "etl_question_grouped")
@Cacheable
public class QuestionGrouped implements Serializable {

	private static final long serialVersionUID = -4550336923211468106L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * questionId may be null and is not checked against any table by this class. No unique
	 * constraint is declared, so several rows may share one questionId.
	 */
	@Column(name = "question_id")
	private Integer questionId;

	@Column(name = "display_id")
	private String displayId;

	@Column(name = "question_type")
	private String questionType;

	@Column(name = "question_json", columnDefinition = "LONGTEXT")
	private String questionJson;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public String getDisplayId() {
		return displayId;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getQuestionJson() {
		return questionJson;
	}

	public void setQuestionJson(String questionJson) {
		this.questionJson = questionJson;
	}
}
