/*
 * Holds one course package: ids for itself, its pack type and its course, the pack type title, a
 * title and description, retail and sale prices as BigDecimal, a discount, validity settings and
 * an ordering sequence. The class stores these as given and computes nothing from them.
 */
package com.galteto.courses_packages.beans;

import java.math.BigDecimal;

public class CoursesPackagesPojo {

	/**
	 * id and autoId are both nullable Integers and are kept as separate values.
	 */
	private Integer id;
	private Integer autoId;
	private Integer packTypeId;
	private String packTypeTitle;
	private Integer courseId;
	private String title;
	private String description;
	private String validityDate;
	private Integer status;
	/**
	 * BigDecimal keeps prices as exact decimals, avoiding the rounding a double would add. Compare
	 * values with compareTo, because equals also checks scale, so 10.0 and 10.00 are not equal.
	 */
	private BigDecimal retailPrice;
	private BigDecimal salePrice;
	/**
	 * The discount is stored apart from the two prices and is never derived from them here, so it
	 * can disagree with them.
	 */
	private Integer discount;
	/**
	 * validityDate, validityType and validityDuration are independent fields, and nothing here
	 * decides which one applies.
	 */
	private Integer validityType;
	private Integer validityDuration;
	private Integer sequence;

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

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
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

	public String getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	public Integer getDiscount() {
		return discount;
	}

	public void setDiscount(Integer discount) {
		this.discount = discount;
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
}
