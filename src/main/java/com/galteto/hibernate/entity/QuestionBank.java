/*
 * Holds rows of etl_question_bank. Each question has a generated id, a displayId string, a topic
 * id, exam and question type labels, and its full content as a JSON string. The JSON is opaque
 * here: this class neither parses nor validates it. Any structural rules for questionJson belong
 * to the code that reads or writes it.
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
 * The persistent class for the etl_question_bank database table.
 * 
 */
@Entity
@Table(name = "etl_question_bank")
@Cacheable
public class QuestionBank implements Serializable {

	private static final long serialVersionUID = -867520687136257068L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * displayId is a String separate from the numeric primary key, and this mapping declares no
	 * uniqueness for it.
	 */
	@Column(name = "display_id")
	private String displayId;

	@Column(name = "topic_id")
	private Integer topicId;

	@Column(name = "exam_type")
	private String examType;

	@Column(name = "question_type")
	private String questionType;

	/**
	 * LONGTEXT in the generated schema allows far larger JSON than a TEXT column would. The
	 * definition only takes effect when the provider creates the table.
	 */
	@Column(name = "question_json", columnDefinition = "LONGTEXT")
	private String questionJson;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDisplayId() {
		return displayId;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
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
