/*
 * Plain mutable holder that pairs a grade's numeric id with its name; both start null until their
 * setters run.
 */
package com.galteto.grades.grade;

public class GradePojo {

	private Integer gradeId;
	private String gradeName;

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
}
