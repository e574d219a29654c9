/*
 * Holds the rates of one course for a pack type: ids, the pack type title, a description and three
 * BigDecimal rates for week, month and year.
 */
package com.galteto.courses_rates.beans;

import java.math.BigDecimal;

public class CoursesRatePojo {

	/**
	 * id and autoId are both nullable Integers here, unlike the int id used by several other
	 * beans.
	 */
	private Integer id;
	private Integer autoId;
	private Integer courseId;
	private Integer packTypeId;
	private String packTypeTitle;
	private String description;
	/**
	 * The three rates are independent values and none is computed from another, so, for example, a
	 * month rate is not checked against four weekly rates.
	 */
	private BigDecimal weekRate;
	private BigDecimal monthRate;
	private BigDecimal yearRate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getPackTypeId() {
		return packTypeId;
	}

	public void setPackTypeId(Integer packTypeId) {
		this.packTypeId = packTypeId;
	}

	public String getPackTypeTitle() {
		return packTypeTitle;
	}

	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getWeekRate() {
		return weekRate;
	}

	public void setWeekRate(BigDecimal weekRate) {
		this.weekRate = weekRate;
	}

	public BigDecimal getMonthRate() {
		return monthRate;
	}

	public void setMonthRate(BigDecimal monthRate) {
		this.monthRate = monthRate;
	}

	public BigDecimal getYearRate() {
		return yearRate;
	}

	public void setYearRate(BigDecimal yearRate) {
		this.yearRate = yearRate;
	}
}
