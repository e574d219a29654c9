/*
 * JPA entity for the etl_mocktest_instances table, holding one instance of a mock test with its
 * management, category, template and pattern ids, a title and a question count. The ids are bare
 * integer columns and the title is a stored copy. Nothing here keeps them consistent with the
 * etl_mocktest_management columns of the same names.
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
@Table(name = "etl_mocktest_instances")
@Cacheable
public class MocktestInstances implements Serializable {

	private static final long serialVersionUID = 810874966589478513L;

	/**
	 * The key column is instance_id rather than id; the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "instance_id")
	private Integer instanceId;

	@Column(name = "mocktest_mngt_id")
	private Integer mocktestMngtId;

	@Column(name = "category_id")
	private Integer categoryId;

	@Column(name = "template_id")
	private Integer templateId;

	@Column(name = "pattern_id")
	private Integer patternId;

	@Column(name = "mocktest_title")
	private String mocktestTitle;

	/**
	 * A stored number; the entity counts no question rows to produce it, so callers must keep it
	 * current.
	 */
	@Column(name = "no_of_question")
	private Integer noOfQuestion;

	public Integer getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Integer instanceId) {
		this.instanceId = instanceId;
	}

	public Integer getMocktestMngtId() {
		return mocktestMngtId;
	}

	public void setMocktestMngtId(Integer mocktestMngtId) {
		this.mocktestMngtId = mocktestMngtId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getPatternId() {
		return patternId;
	}

	public void setPatternId(Integer patternId) {
		this.patternId = patternId;
	}

	public String getMocktestTitle() {
		return mocktestTitle;
	}

	public void setMocktestTitle(String mocktestTitle) {
		this.mocktestTitle = mocktestTitle;
	}

	public Integer getNoOfQuestion() {
		return noOfQuestion;
	}

	public void setNoOfQuestion(Integer noOfQuestion) {
		this.noOfQuestion = noOfQuestion;
	}
}
