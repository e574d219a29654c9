/*
 * Maps etl_selftest_options_objective rows. Each row holds a template title, a total time and a
 * question count, plus three mark values: for a correct, an incorrect and an unanswered question.
 * The class only stores these numbers. It computes no score and enforces no relation between the
 * count and any stored questions. It is marked cacheable, so rows may be kept in the second-level
 * cache.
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
@Table(name = "etl_selftest_options_objective")
@Cacheable
public class SelftestOptionsObjective implements Serializable {

	private static final long serialVersionUID = 683127572883469239L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "template_title")
	private String templateTitle;

	@Column(name = "total_time")
	private Integer totalTime;

	/**
	 * totalNoOfQues is stored on its own. Nothing here keeps it equal to the number of questions
	 * actually attached to a test.
	 */
	@Column(name = "total_no_of_ques")
	private Integer totalNoOfQues;

	/**
	 * The three mark fields are Doubles, so fractional and negative values such as 0.25 or -0.25
	 * fit. Because they are binary floating point, a value like 0.1 is not held exactly. Each may
	 * also be null, since they are wrapper types.
	 */
	@Column(name = "marks_correct_ans")
	private Double marksCorrectAns;

	@Column(name = "marks_incorrect_ans")
	private Double marksIncorrectAns;

	@Column(name = "marks_not_ans")
	private Double marksNotAns;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTemplateTitle() {
		return templateTitle;
	}

	public void setTemplateTitle(String templateTitle) {
		this.templateTitle = templateTitle;
	}

	public Integer getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}

	public Integer getTotalNoOfQues() {
		return totalNoOfQues;
	}

	public void setTotalNoOfQues(Integer totalNoOfQues) {
		this.totalNoOfQues = totalNoOfQues;
	}

	public Double getMarksCorrectAns() {
		return marksCorrectAns;
	}

	public void setMarksCorrectAns(Double marksCorrectAns) {
		this.marksCorrectAns = marksCorrectAns;
	}

	public Double getMarksIncorrectAns() {
		return marksIncorrectAns;
	}

	public void setMarksIncorrectAns(Double marksIncorrectAns) {
		this.marksIncorrectAns = marksIncorrectAns;
	}

	public Double getMarksNotAns() {
		return marksNotAns;
	}

	public void setMarksNotAns(Double marksNotAns) {
		this.marksNotAns = marksNotAns;
	}
}
