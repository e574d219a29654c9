/*
 * JPA entity for the etl_mocktest_instance_questions table. Each row places one question id, with
 * its topic id, under a mocktest management id and a mocktest instance id. All four references are
 * bare integer columns, so the entity loads no related rows, and nothing at this level stops the
 * same question from being listed twice for one instance.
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

@Entity
@Table(name = "etl_mocktest_instance_questions")
@Cacheable
public class MocktestInstanceQuestions implements Serializable {

	private static final long serialVersionUID = 536899566972326926L;

	/**
	 * A surrogate key assigned by the database, separate from questionId; this is why two rows can
	 * carry the same question.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "mocktest_mngt_id")
	private Integer mocktestMngtId;

	@Column(name = "mocktest_instance_id")
	private Integer mocktestInstanceId;

	@Column(name = "question_id")
	private Integer questionId;

	@Column(name = "topic_id")
	private Integer topicId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMocktestMngtId() {
		return mocktestMngtId;
	}

	public void setMocktestMngtId(Integer mocktestMngtId) {
		this.mocktestMngtId = mocktestMngtId;
	}

	public Integer getMocktestInstanceId() {
		return mocktestInstanceId;
	}

	public void setMocktestInstanceId(Integer mocktestInstanceId) {
		this.mocktestInstanceId = mocktestInstanceId;
	}

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}
}
