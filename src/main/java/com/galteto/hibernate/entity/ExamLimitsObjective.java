/*
 * Maps etl_exam_limits_objective as a cacheable JPA entity holding one set of integer limits per
 * template title. The limits cover question count and time, totals and per-day counts for self
 * tests, mock tests and topic tests, and per-test counts for single topic and single mock tests.
 * The row also records who last changed it and when. Every limit is a nullable Integer, so an
 * empty column reads as null rather than zero, and the accessors add no checks.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the etl_exam_limits_objective database table.
 * 
 */
@Entity
@Table(name = "etl_exam_limits_objective")
@Cacheable
public class ExamLimitsObjective implements Serializable {

	private static final long serialVersionUID = -1066332370119304110L;

	/**
	 * The id is generated by the database on insert. Setting it on a new instance is not needed
	 * for persisting.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * templateTitle carries no unique constraint in this mapping, so a query by title can return
	 * more than one row.
	 */
	@Column(name = "template_title")
	private String templateTitle;

	/**
	 * No range is enforced on any limit here. Zero or negative values are stored exactly as given.
	 */
	@Column(name = "max_questions")
	private Integer maxQuestions;

	@Column(name = "max_self_test_total")
	private Integer maxSelfTestTotal;

	/**
	 * Each per-day limit sits beside its overall counterpart (self test total and day, mock test
	 * and mock test day, topic test and topic test day). The entity does not relate the two, so a
	 * daily value above the total is stored as is.
	 */
	@Column(name = "max_self_test_day")
	private Integer maxSelfTestDay;

	@Column(name = "max_mock_test")
	private Integer maxMockTest;

	@Column(name = "max_mock_test_day")
	private Integer maxMockTestDay;

	@Column(name = "max_topic_test_day")
	private Integer maxTopicTestDay;
	
	@Column(name = "max_time")
	private Integer maxTime;

	@Column(name = "max_topic_test")
	private Integer maxTopicTest;

	/**
	 * The single-test limits are separate columns from maxTopicTest and maxMockTest, and changing
	 * one does not adjust the other.
	 */
	@Column(name = "max_single_topic_test")
	private Integer maxSingleTopicTest;

	@Column(name = "max_single_mock_test")
	private Integer maxSingleMockTest;

	/**
	 * lastModifiedBy and lastModifiedDateTime are not filled by any annotation or callback, so
	 * code that changes a limit must also set them.
	 */
	@Column(name = "last_modified_by")
	private String lastModifiedBy;

	@Column(name = "last_modified_date_time")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModifiedDateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMaxQuestions() {
		return maxQuestions;
	}

	public void setMaxQuestions(Integer maxQuestions) {
		this.maxQuestions = maxQuestions;
	}

	public Integer getMaxSelfTestTotal() {
		return maxSelfTestTotal;
	}

	public void setMaxSelfTestTotal(Integer maxSelfTestTotal) {
		this.maxSelfTestTotal = maxSelfTestTotal;
	}

	public Integer getMaxSelfTestDay() {
		return maxSelfTestDay;
	}

	public void setMaxSelfTestDay(Integer maxSelfTestDay) {
		this.maxSelfTestDay = maxSelfTestDay;
	}

	public Integer getMaxMockTest() {
		return maxMockTest;
	}

	public void setMaxMockTest(Integer maxMockTest) {
		this.maxMockTest = maxMockTest;
	}

	/**
	 * Returns null when the column is empty. Assigning the result to an int unboxes it and throws
	 * NullPointerException in that case.
	 */
	public Integer getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(Integer maxTime) {
		this.maxTime = maxTime;
	}

	public Integer getMaxTopicTest() {
		return maxTopicTest;
	}

	public void setMaxTopicTest(Integer maxTopicTest) {
		this.maxTopicTest = maxTopicTest;
	}

	public Integer getMaxSingleTopicTest() {
		return maxSingleTopicTest;
	}

	public void setMaxSingleTopicTest(Integer maxSingleTopicTest) {
		this.maxSingleTopicTest = maxSingleTopicTest;
	}

	public Integer getMaxSingleMockTest() {
		return maxSingleMockTest;
	}

	public void setMaxSingleMockTest(Integer maxSingleMockTest) {
		this.maxSingleMockTest = maxSingleMockTest;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public Date getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public void setLastModifiedDateTime(Date lastModifiedDateTime) {
		this.lastModifiedDateTime = lastModifiedDateTime;
	}

	public String getTemplateTitle() {
		return templateTitle;
	}

	public void setTemplateTitle(String templateTitle) {
		this.templateTitle = templateTitle;
	}

	/**
	 * The daily mock and topic limits follow the same plain get and set pattern as the other
	 * limits. A null return means the column holds no value.
	 */
	public Integer getMaxMockTestDay() {
		return maxMockTestDay;
	}

	public void setMaxMockTestDay(Integer maxMockTestDay) {
		this.maxMockTestDay = maxMockTestDay;
	}

	public Integer getMaxTopicTestDay() {
		return maxTopicTestDay;
	}

	public void setMaxTopicTestDay(Integer maxTopicTestDay) {
		this.maxTopicTestDay = maxTopicTestDay;
	}
}
