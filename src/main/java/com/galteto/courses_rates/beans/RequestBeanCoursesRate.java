/*
 * Carries one courses-rate request from the controller's form binding into the list, create,
 * update and delete services.
 */
package com.galteto.courses_rates.beans;

import java.math.BigDecimal;

public class RequestBeanCoursesRate {

	/**
	 * Overwritten by the controller with the authenticated admin's object before any service runs;
	 * none of the four services reads it.
	 */
	private Object obj;

	/**
	 * Database row id; update and delete require it, create and list ignore it.
	 */
	private Integer id;

	private Integer courseId;
	
	private Integer packTypeId;

	private String packTypeTitle;

	/**
	 * Used by the list service only when it matches its sort pattern; otherwise rows are ordered
	 * by id.
	 */
	private String sortBy;

	private BigDecimal weekRate;

	private BigDecimal monthRate;
	private BigDecimal yearRate;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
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

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPackTypeTitle() {
		return packTypeTitle;
	}

	public void setPackTypeTitle(String packTypeTitle) {
		this.packTypeTitle = packTypeTitle;
	}

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public Integer getPackTypeId() {
		return packTypeId;
	}

	public void setPackTypeId(Integer packTypeId) {
		this.packTypeId = packTypeId;
	}

	

}
