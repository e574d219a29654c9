/*
 * Carries package request inputs: the package as packId, its course and pack type, a title and
 * description, BigDecimal prices, validity fields, sequence, status and an untyped obj payload.
 * Unlike CoursesPackagesPojo, it has no discount or autoId field.
 */
package com.galteto.courses_packages.beans;

import java.math.BigDecimal;

public class RequestBeanCoursesPackages {

	/**
	 * Typed as Object, so it takes any value and readers must cast it.
	 */
	private Object obj;
	/**
	 * CoursesPackagesPojo has an id field and no packId, so copying between the two by property
	 * name leaves this field unmatched.
	 */
	private Integer packId;
	private Integer courseId;
	private Integer packTypeId;
	private String packTypeTitle;
	private String title;
	private String description;
	/**
	 * This is a nullable BigDecimal, so a missing price stays null rather than zero.
	 */
	private BigDecimal retailPrice;
	private BigDecimal salePrice;
	private String validityDate;
	private Integer validityType;
	private Integer validityDuration;
	private Integer sequence;
	private Integer status;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Integer getPackId() {
		return packId;
	}

	public void setPackId(Integer packId) {
		this.packId = packId;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getRetailPrice() {
		return retailPrice;
	}

	public void setRetailPrice(BigDecimal retailPrice) {
		this.retailPrice = retailPrice;
	}

	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	public String getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}

	public Integer getValidityType() {
		return validityType;
	}

	public void setValidityType(Integer validityType) {
		this.validityType = validityType;
	}

	public Integer getValidityDuration() {
		return validityDuration;
	}

	public void setValidityDuration(Integer validityDuration) {
		this.validityDuration = validityDuration;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
