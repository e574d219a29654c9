/*
 * Stores st_questions_openai rows: solution and hint text tied to a question id, item id and
 * topic, plus a status string and a creation time. Every link column is a plain Integer rather
 * than a JPA association. The class is cacheable, so rows may be served from the second-level
 * cache when that cache is enabled.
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
 * The persistent class for the st_questions_openai database table.
 * 
 */
@Entity
@Table(name = "st_questions_openai")
@Cacheable
public class QuestionsOpenai implements Serializable {

	private static final long serialVersionUID = 919655947664834616L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "question_id")
	private Integer questionId;

	@Column(name = "item_id")
	private Integer itemId;

	@Column(name = "topic_id")
	private Integer topicId;

	@Column(name = "topic_name")
	private String topicName;

	/**
	 * solution is LONGTEXT in the generated schema while hint is TEXT, so solutions can hold much
	 * longer text than hints.
	 */
	@Column(name = "solution", columnDefinition = "LONGTEXT")
	private String solution;

	@Column(name = "hint", columnDefinition = "TEXT")
	private String hint;

	/**
	 * status is a free String here, unlike the Integer status columns of Promocode and Rating.
	 * This class defines no allowed values for it.
	 */
	@Column(name = "status")
	private String status;

	/**
	 * Nothing sets createdDateTime automatically, so null is stored unless the caller assigns it.
	 */
	@Column(name = "created_date_time")
	private Timestamp createdDateTime;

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

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Timestamp getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Timestamp createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
