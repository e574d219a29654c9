/*
 * Maps one row of etl_test_patterns_sections to a mutable JPA entity, with one getter and setter
 * per column and no logic of its own. The persistence provider fills and reads the fields through
 * these column mappings. patternId is a plain Integer column, not a mapped relation, so loading a
 * section never loads its pattern, and callers or queries must join the two themselves.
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
@Table(name = "etl_test_patterns_sections")
@Cacheable
public class TestPatternsSections implements Serializable {

	/**
	 * The UID is fixed by hand so the serialized form does not depend on the default the JVM would
	 * compute from the class shape, and compatible field additions keep older streams readable.
	 */
	private static final long serialVersionUID = 649286144920191774L;

	/**
	 * With IDENTITY the database assigns the key on insert, so sectionId is null on a new object
	 * until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "section_id")
	private Integer sectionId;

	@Column(name = "pattern_id")
	private Integer patternId;

	@Column(name = "section_name")
	private String sectionName;

	@Column(name = "section_time")
	private Integer sectionTime;

	@Column(name = "no_question")
	private Integer noQuestion;

	@Column(name = "max_question_attempt")
	private Integer maxQuestionAttempt;

	/**
	 * Marks are boxed Doubles, so a NULL column reads back as null, not 0.0, and arithmetic on
	 * them must check for null before unboxing.
	 */
	@Column(name = "correct_marks")
	private Double correctMarks;

	@Column(name = "incorrect_marks")
	private Double incorrectMarks;

	@Column(name = "no_answer_marks")
	private Double noAnswerMarks;

	public Integer getSectionId() {
		return sectionId;
	}

	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}

	public Integer getPatternId() {
		return patternId;
	}

	public void setPatternId(Integer patternId) {
		this.patternId = patternId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public Integer getSectionTime() {
		return sectionTime;
	}

	public void setSectionTime(Integer sectionTime) {
		this.sectionTime = sectionTime;
	}

	public Integer getNoQuestion() {
		return noQuestion;
	}

	public void setNoQuestion(Integer noQuestion) {
		this.noQuestion = noQuestion;
	}

	public Integer getMaxQuestionAttempt() {
		return maxQuestionAttempt;
	}

	public void setMaxQuestionAttempt(Integer maxQuestionAttempt) {
		this.maxQuestionAttempt = maxQuestionAttempt;
	}

	public Double getCorrectMarks() {
		return correctMarks;
	}

	public void setCorrectMarks(Double correctMarks) {
		this.correctMarks = correctMarks;
	}

	public Double getIncorrectMarks() {
		return incorrectMarks;
	}

	public void setIncorrectMarks(Double incorrectMarks) {
		this.incorrectMarks = incorrectMarks;
	}

	public Double getNoAnswerMarks() {
		return noAnswerMarks;
	}

	public void setNoAnswerMarks(Double noAnswerMarks) {
		this.noAnswerMarks = noAnswerMarks;
	}
}
