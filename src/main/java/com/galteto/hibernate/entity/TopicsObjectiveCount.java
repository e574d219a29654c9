/*
 * Maps a row of etl_topics_objective_count that carries a topic, a grade and a difficulty, each as
 * an id and a name, followed by Integer columns named after question formats and an anyType
 * column. The class only carries values between the table and its callers and computes nothing.
 * anyType is therefore not derived from the per-format columns here, and any consistency between
 * them comes from whatever writes the rows. Every column name is camelCase and must match the
 * table exactly.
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
 * The persistent class for the etl_topics_objective_count database table.
 * 
 */
@Entity
@Table(name = "etl_topics_objective_count")
@Cacheable
public class TopicsObjectiveCount implements Serializable {

	/**
	 * Kept fixed so serialized instances remain compatible after compatible field changes.
	 */
	private static final long serialVersionUID = 2897019354774810385L;

	/**
	 * id is the only key; IDENTITY leaves it null until the row is persisted.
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
	 * anyType is read and written on its own; no method here sums the columns below into it, so
	 * setting one of them does not change it.
	 */
	@Column(name = "anyType")
	private Integer anyType;

	/**
	 * Counts are boxed Integers, so a NULL cell comes back as null, not 0. For example, int n =
	 * getMultipleChoice() throws NullPointerException when that column is NULL.
	 */
	@Column(name = "multipleChoice")
	private Integer multipleChoice;

	@Column(name = "mcAssertionReason")
	private Integer mcAssertionReason;

	@Column(name = "mcMatchingType")
	private Integer mcMatchingType;

	@Column(name = "multipleResponse")
	private Integer multipleResponse;

	@Column(name = "mrMatchingType")
	private Integer mrMatchingType;

	@Column(name = "commonData")
	private Integer commonData;

	@Column(name = "trueFalse")
	private Integer trueFalse;

	@Column(name = "fillInBlank")
	private Integer fillInBlank;

	@Column(name = "multipleChoiceFive")
	private Integer multipleChoiceFive;

	@Column(name = "selectionType")
	private Integer selectionType;

	/**
	 * commonData5 and commonData are separate columns with separate accessors; the digit is part
	 * of the column name and must stay as is.
	 */
	@Column(name = "commonData5")
	private Integer commonData5;

	@Column(name = "integerType")
	private Integer integerType;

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

	public Integer getMultipleChoice() {
		return multipleChoice;
	}

	public void setMultipleChoice(Integer multipleChoice) {
		this.multipleChoice = multipleChoice;
	}

	public Integer getMcAssertionReason() {
		return mcAssertionReason;
	}

	public void setMcAssertionReason(Integer mcAssertionReason) {
		this.mcAssertionReason = mcAssertionReason;
	}

	public Integer getMcMatchingType() {
		return mcMatchingType;
	}

	public void setMcMatchingType(Integer mcMatchingType) {
		this.mcMatchingType = mcMatchingType;
	}

	public Integer getMultipleResponse() {
		return multipleResponse;
	}

	public void setMultipleResponse(Integer multipleResponse) {
		this.multipleResponse = multipleResponse;
	}

	public Integer getMrMatchingType() {
		return mrMatchingType;
	}

	public void setMrMatchingType(Integer mrMatchingType) {
		this.mrMatchingType = mrMatchingType;
	}

	public Integer getCommonData() {
		return commonData;
	}

	public void setCommonData(Integer commonData) {
		this.commonData = commonData;
	}

	public Integer getTrueFalse() {
		return trueFalse;
	}

	public void setTrueFalse(Integer trueFalse) {
		this.trueFalse = trueFalse;
	}

	public Integer getFillInBlank() {
		return fillInBlank;
	}

	public void setFillInBlank(Integer fillInBlank) {
		this.fillInBlank = fillInBlank;
	}

	public Integer getMultipleChoiceFive() {
		return multipleChoiceFive;
	}

	public void setMultipleChoiceFive(Integer multipleChoiceFive) {
		this.multipleChoiceFive = multipleChoiceFive;
	}

	public Integer getSelectionType() {
		return selectionType;
	}

	public void setSelectionType(Integer selectionType) {
		this.selectionType = selectionType;
	}

	public Integer getCommonData5() {
		return commonData5;
	}

	public void setCommonData5(Integer commonData5) {
		this.commonData5 = commonData5;
	}

	public Integer getIntegerType() {
		return integerType;
	}

	public void setIntegerType(Integer integerType) {
		this.integerType = integerType;
	}
}
