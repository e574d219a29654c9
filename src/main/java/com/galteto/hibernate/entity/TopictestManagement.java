/*
 * Maps a row of etl_topictest_management, holding an exam type, a total time and three marks
 * values, as a JPA entity with plain accessors; it computes no scores itself.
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
@Table(name = "etl_topictest_management")
@Cacheable
public class TopictestManagement implements Serializable {

	private static final long serialVersionUID = 640917547781645579L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "exam_type")
	private String examType;

	/**
	 * totalTime is an Integer whose unit the class neither fixes nor converts.
	 */
	@Column(name = "total_time")
	private Integer totalTime;

	/**
	 * Marks are boxed Doubles, so NULL columns read back as null. A score such as 3 *
	 * marksCorrectAns + 1 * marksIncorrectAns unboxes both and throws NullPointerException if
	 * either is null. The sign of marksIncorrectAns is not enforced here.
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

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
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
}
