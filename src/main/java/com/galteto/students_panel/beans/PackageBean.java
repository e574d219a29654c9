/*
 * Describes one purchasable package of a course: ids, title, description, validity settings and
 * prices. Values are stored exactly as set, and nothing computes one field from another. Whoever
 * builds the bean must therefore fill the discount, the per-day price and the validity fields
 * consistently.
 */
package com.galteto.students_panel.beans;

import java.math.BigDecimal;

public class PackageBean {

	private Integer packId;
	private Integer courseId;
	private String title;
	private String description;
	/**
	 * validityType, validityDuration and validityDate are three independent fields, and no rule in
	 * this class ties them together.
	 */
	private Integer validityType;
	private Integer validityDuration;
	private String validityDate;
	/**
	 * Prices are BigDecimal, whose equals also compares scale. For example, 499.0 and 499.00 are
	 * unequal under equals, while compareTo treats them as equal.
	 */
	private BigDecimal retailPrice;
	private BigDecimal salePrice;
	private Integer discount;
	private Integer dayPrice;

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

	public String getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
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

	public Integer getDayPrice() {
		return dayPrice;
	}

	public void setDayPrice(Integer dayPrice) {
		this.dayPrice = dayPrice;
	}
}
