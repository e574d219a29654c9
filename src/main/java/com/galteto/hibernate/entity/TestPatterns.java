/*
 * Maps one row of etl_test_patterns, a test layout: a title, exam type, tree-view template id,
 * question counts and total time. It also holds marks for each correct, incorrect and unanswered
 * answer, a section flag and an approximate benchmark range. The class is cacheable and holds
 * values only; it computes no score from the mark weights.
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
@Table(name = "etl_test_patterns")
@Cacheable
public class TestPatterns implements Serializable {

	private static final long serialVersionUID = 279660196359581007L;

	/**
	 * The key column is pattern_id, not id, and the database identity column assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pattern_id")
	private Integer patternId;

	@Column(name = "pattern_title")
	private String patternTitle;

	@Column(name = "exam_type")
	private String examType;

	@Column(name = "treeview_template_id")
	private Integer treeviewTemplateId;

	/**
	 * totalQuestion and maxQuestionAttempt are separate columns; nothing here relates the attempt
	 * limit to the total.
	 */
	@Column(name = "total_question")
	private Integer totalQuestion;

	@Column(name = "max_question_attempt")
	private Integer maxQuestionAttempt;

	@Column(name = "total_time")
	private Integer totalTime;

	/**
	 * Double, unlike the BigDecimal marks in StudentsTestSummary, so a weight like 0.1 is held as
	 * the nearest binary value, and sums of many such weights can drift slightly.
	 */
	@Column(name = "marks_correct_ans")
	private Double marksCorrectAns;

	@Column(name = "marks_incorrect_ans")
	private Double marksIncorrectAns;

	@Column(name = "marks_not_ans")
	private Double marksNotAns;

	@Column(name = "section_allow")
	private Integer sectionAllow;

	/**
	 * The min and max are stored independently; the class does not check that min is at most max.
	 */
	@Column(name = "approx_benchmark_min")
	private Integer approxBenchmarkMin;

	@Column(name = "approx_benchmark_max")
	private Integer approxBenchmarkMax;

	public Integer getPatternId() {
		return patternId;
	}

	public void setPatternId(Integer patternId) {
		this.patternId = patternId;
	}

	public String getPatternTitle() {
		return patternTitle;
	}

	public void setPatternTitle(String patternTitle) {
		this.patternTitle = patternTitle;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public Integer getTreeviewTemplateId() {
		return treeviewTemplateId;
	}

	public void setTreeviewTemplateId(Integer treeviewTemplateId) {
		this.treeviewTemplateId = treeviewTemplateId;
	}

	public Integer getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public Integer getMaxQuestionAttempt() {
		return maxQuestionAttempt;
	}

	public void setMaxQuestionAttempt(Integer maxQuestionAttempt) {
		this.maxQuestionAttempt = maxQuestionAttempt;
	}

	public Integer getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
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

	public Integer getSectionAllow() {
		return sectionAllow;
	}

	public void setSectionAllow(Integer sectionAllow) {
		this.sectionAllow = sectionAllow;
	}

	public Integer getApproxBenchmarkMin() {
		return approxBenchmarkMin;
	}

	public void setApproxBenchmarkMin(Integer approxBenchmarkMin) {
		this.approxBenchmarkMin = approxBenchmarkMin;
	}

	public Integer getApproxBenchmarkMax() {
		return approxBenchmarkMax;
	}

	public void setApproxBenchmarkMax(Integer approxBenchmarkMax) {
		this.approxBenchmarkMax = approxBenchmarkMax;
	}
}
