/*
 * Gathers one test's summary figures and two student lists into one mutable holder; it computes
 * nothing, so totals and averages are only what callers set.
 */
package com.galteto.teachers.beans;

import java.util.List;

public class TestDashboardResponseBean {

	private String testTitle;
	/**
	 * Boxed types throughout, so each figure is null until set, and unboxing an unset one into int
	 * or double throws NullPointerException.
	 */
	private Integer totalStudents;
	private Double averageScore;
	private Double averageTime;
	private Double averageAccuracy;
	/**
	 * Both list setters keep the caller's list reference as given.
	 */
	private List<StudentsBean> studentsList;
	private List<MeritStudentsBean> meritStudents;

	public String getTestTitle() {
		return testTitle;
	}

	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}

	public Integer getTotalStudents() {
		return totalStudents;
	}

	public void setTotalStudents(Integer totalStudents) {
		this.totalStudents = totalStudents;
	}

	public Double getAverageScore() {
		return averageScore;
	}

	public void setAverageScore(Double averageScore) {
		this.averageScore = averageScore;
	}

	public Double getAverageTime() {
		return averageTime;
	}

	public void setAverageTime(Double averageTime) {
		this.averageTime = averageTime;
	}

	public Double getAverageAccuracy() {
		return averageAccuracy;
	}

	public void setAverageAccuracy(Double averageAccuracy) {
		this.averageAccuracy = averageAccuracy;
	}

	public List<StudentsBean> getStudentsList() {
		return studentsList;
	}

	public void setStudentsList(List<StudentsBean> studentsList) {
		this.studentsList = studentsList;
	}

	public List<MeritStudentsBean> getMeritStudents() {
		return meritStudents;
	}

	public void setMeritStudents(List<MeritStudentsBean> meritStudents) {
		this.meritStudents = meritStudents;
	}
}
