/*
 * Maps one row of etl_test_patterns_defination. Each row ties a pattern id, section id and topic
 * id to a question count, a recursive-search flag, and difficulty, grade and question-type ids
 * with their names. The class is cacheable and holds values only, with plain accessors for every
 * column.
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
@Table(name = "etl_test_patterns_defination")
@Cacheable
public class TestPatternsDefination implements Serializable {

	private static final long serialVersionUID = 131100752058500718L;

	/**
	 * The database identity column supplies the id on insert; it is null until the entity is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * Uses the same column name as the TestPatterns key, but as a plain Integer rather than a
	 * mapped association, so loading a row fetches no TestPatterns and checks no reference.
	 */
	@Column(name = "pattern_id")
	private Integer patternId;

	@Column(name = "section_id")
	private Integer sectionId;

	@Column(name = "topic_id")
	private Integer topicId;

	/**
	 * An Integer flag, not a boolean; any value or null is stored as given.
	 */
	@Column(name = "search_recursively")
	private Integer searchRecursively;

	@Column(name = "no_of_questions")
	private Integer noOfQuestions;

	/**
	 * Each id is stored next to its name for difficulty, grade and question type; the two are
	 * written separately and nothing here keeps them matching.
	 */
	@Column(name = "difficulty_id")
	private Integer difficultyId;

	@Column(name = "difficulty_name")
	private String difficultyName;

	@Column(name = "grade_id")
	private Integer gradeId;

	@Column(name = "grade_name")
	private String gradeName;

	@Column(name = "question_type_id")
	private Integer questionTypeId;

	@Column(name = "question_type")
	private String questionType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPatternId() {
		return patternId;
	}

	public void setPatternId(Integer patternId) {
		this.patternId = patternId;
	}

	public Integer getSectionId() {
		return sectionId;
	}

	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public Integer getSearchRecursively() {
		return searchRecursively;
	}

	public void setSearchRecursively(Integer searchRecursively) {
		this.searchRecursively = searchRecursively;
	}

	public Integer getNoOfQuestions() {
		return noOfQuestions;
	}

	public void setNoOfQuestions(Integer noOfQuestions) {
		this.noOfQuestions = noOfQuestions;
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

	public Integer getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(Integer questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}
}
