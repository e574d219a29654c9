/*
 * JPA entity for st_courses_rates: for a course and pack type, a weekly, monthly and yearly rate
 * held as BigDecimal, with the pack type title stored beside its id. Course and pack type are
 * plain integer columns with no JPA relationships, and the key is database-generated.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the st_courses_rates database table.
 * 
 */
@Entity
@Table(name = "st_courses_rates")
@Cacheable
public class CoursesRates implements Serializable {

	private static final long serialVersionUID = 4563101810500307878L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "course_id")
	private Integer courseId;

	/**
	 * Pairs with the pack type columns of the same names in CoursesPackages and
	 * CoursesExamTemplate.
	 */
	@Column(name = "pack_type_id")
	private Integer packTypeId;

	@Column(name = "pack_type_title")
	private String packTypeTitle;

	/**
	 * The three rates are independent columns. Nothing here derives one from another, so the month
	 * rate is not computed from the week rate, and each can be null on its own.
	 */
	@Column(name = "week_rate")
	private BigDecimal weekRate;

	@Column(name = "month_rate")
	private BigDecimal monthRate;

	@Column(name = "year_rate")
	private BigDecimal yearRate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
