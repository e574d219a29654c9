/*
 * Maps a row of etl_topictest_instance_questions that links a topictest instance id to a question
 * id and a topic id, all as plain Integer columns rather than JPA relations. Loading a row yields
 * only the ids, so callers fetch the related rows separately, and nothing here prevents the same
 * question being recorded twice for one instance.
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
@Table(name = "etl_topictest_instance_questions")
@Cacheable
public class TopictestInstanceQuestions implements Serializable {

	private static final long serialVersionUID = 127601076872012673L;

	/**
	 * IDENTITY leaves id null until persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "topictest_instance_id")
	private Integer topictestInstanceId;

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

	public Integer getTopictestInstanceId() {
		return topictestInstanceId;
	}

	public void setTopictestInstanceId(Integer topictestInstanceId) {
		this.topictestInstanceId = topictestInstanceId;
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
