/*
 * Maps a row of etl_topics_subjective_count, with topic, grade and difficulty id and name pairs
 * and an anyType column, followed by four Integer columns whose names begin with subjectiveType.
 * It is a plain carrier with accessors: no totals are computed, and each camelCase column name
 * must match the table exactly.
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
 * The persistent class for the etl_topics_subjective_count database table.
 * 
 */
@Entity
@Table(name = "etl_topics_subjective_count")
@Cacheable
public class TopicsSubjectiveCount implements Serializable {

	/**
	 * A negative serialVersionUID is valid; only its equality with the value in a serialized
	 * stream matters.
	 */
	private static final long serialVersionUID = -3058788307337272479L;

	/**
	 * IDENTITY leaves id null on a new object until persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "topicId")
	private Integer topicId;

	@Column(name = "topicName")
	private String topicName;

	@Column(name = "gradeId")
	private Integer gradeId;

	@Column(name = "gradeName")
	private String gradeName;

	@Column(name = "difficultyId")
	private Integer difficultyId;

	@Column(name = "difficultyName")
	private String difficultyName;

	/**
	 * anyType is stored independently of the four subjectiveType columns, and nothing here derives
	 * it from them.
	 */
	@Column(name = "anyType")
	private Integer anyType;

	/**
	 * These boxed Integers return null for a NULL cell. Code adding them, for example
	 * shortAnswerOne + shortAnswerTwo + veryShort + long, throws NullPointerException if any of
	 * them is null, so each needs a null check or a default first.
	 */
	@Column(name = "subjectiveTypeShortAnswerOne")
	private Integer subjectiveTypeShortAnswerOne;

	@Column(name = "subjectiveTypeShortAnswerTwo")
	private Integer subjectiveTypeShortAnswerTwo;

	@Column(name = "subjectiveTypeVeryShort")
	private Integer subjectiveTypeVeryShort;

	@Column(name = "subjectiveTypeLong")
	private Integer subjectiveTypeLong;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Integer getDifficultyId() {
		return difficultyId;
	}

	public void setDifficultyId(Integer difficultyId) {
		this.difficultyId = difficultyId;
	}

	public String getDifficultyName() {
		return difficultyName;
	}

	public void setDifficultyName(String difficultyName) {
		this.difficultyName = difficultyName;
	}

	public Integer getAnyType() {
		return anyType;
	}

	public void setAnyType(Integer anyType) {
		this.anyType = anyType;
	}

	public Integer getSubjectiveTypeShortAnswerOne() {
		return subjectiveTypeShortAnswerOne;
	}

	public void setSubjectiveTypeShortAnswerOne(Integer subjectiveTypeShortAnswerOne) {
		this.subjectiveTypeShortAnswerOne = subjectiveTypeShortAnswerOne;
	}

	public Integer getSubjectiveTypeShortAnswerTwo() {
		return subjectiveTypeShortAnswerTwo;
	}

	public void setSubjectiveTypeShortAnswerTwo(Integer subjectiveTypeShortAnswerTwo) {
		this.subjectiveTypeShortAnswerTwo = subjectiveTypeShortAnswerTwo;
	}

	public Integer getSubjectiveTypeVeryShort() {
		return subjectiveTypeVeryShort;
	}

	public void setSubjectiveTypeVeryShort(Integer subjectiveTypeVeryShort) {
		this.subjectiveTypeVeryShort = subjectiveTypeVeryShort;
	}

	public Integer getSubjectiveTypeLong() {
		return subjectiveTypeLong;
	}

	public void setSubjectiveTypeLong(Integer subjectiveTypeLong) {
		this.subjectiveTypeLong = subjectiveTypeLong;
	}
}
