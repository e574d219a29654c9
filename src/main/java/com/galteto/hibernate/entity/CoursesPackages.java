/*
 * JPA entity for one st_courses_packages row: a priced package of a course, with its pack type,
 * title and description, retail and sale prices, a discount, validity settings, a sequence, a
 * status, and who last modified it and when. All columns map one-to-one and the accessors pass
 * values through, so prices, discount and validity fields are stored exactly as set, with no
 * computation linking them. The key is pack_id, generated by the database.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the st_courses_packages database table.
 * 
 */
@Entity
@Table(name = "st_courses_packages")
@Cacheable
public class CoursesPackages implements Serializable {

	private static final long serialVersionUID = 3520532623146686110L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pack_id")
	private Integer packId;

	/**
	 * This column is camel-case courseId, while CoursesExamTemplate, CoursesRates and the other
	 * course child tables use course_id.
	 */
	@Column(name = "courseId")
	private Integer courseId;

	@Column(name = "pack_type_id")
	private Integer packTypeId;

	@Column(name = "pack_type_title")
	private String packTypeTitle;

	@Column(name = "title")
	private String title;

	@Column(name = "description", columnDefinition = "TEXT")
	private String description;

	/**
	 * BigDecimal avoids binary rounding of money values; neither price is derived from the other
	 * or from the discount in this class.
	 */
	@Column(name = "retail_price")
	private BigDecimal retailPrice;

	@Column(name = "sale_price")
	private BigDecimal salePrice;

	/**
	 * The discount is a separate integer that this class does not recompute when a price changes,
	 * so callers must keep the three consistent.
	 */
	@Column(name = "discount")
	private Integer discount;

	/**
	 * Validity is described by a type code plus both a fixed date and a duration. The class holds
	 * all three without choosing between them and leaves interpreting the type to the code that
	 * reads it.
	 */
	@Column(name = "validity_type")
	private Integer validityType;

	/**
	 * The DATE temporal type drops the time of day when the value is stored.
	 */
	@Column(name = "validityDate")
	@Temporal(TemporalType.DATE)
	private Date validityDate;

	@Column(name = "validity_duration")
	private Integer validityDuration;

	@Column(name = "sequence")
	private Integer sequence;

	@Column(name = "status")
	private Integer status;

	/**
	 * Only modification audit fields exist here, with no created-by or created-time column, and
	 * neither field is filled automatically.
	 */
	@Column(name = "modified_by")
	private String modifiedBy;

	@Column(name = "modified_date_time")
	private Timestamp modifiedDateTime;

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

	public Date getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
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

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public Timestamp getModifiedDateTime() {
		return modifiedDateTime;
	}

	public void setModifiedDateTime(Timestamp modifiedDateTime) {
		this.modifiedDateTime = modifiedDateTime;
	}

}
