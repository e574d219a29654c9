/*
 * Maps st_promocode rows, each describing a code scoped to a website and a course. A row holds a
 * discount type and amount, a description, status and public-display flags, and a validity window
 * from startDate to endDate. The class only carries these values. It performs no date check,
 * discount calculation or code lookup itself, and the code string is not declared unique in this
 * mapping.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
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
 * The persistent class for the st_promocode database table.
 * 
 */
@Entity
@Table(name = "st_promocode")
@Cacheable
public class Promocode implements Serializable {

	private static final long serialVersionUID = 181731577451066350L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "website_id")
	private Integer websiteId;

	@Column(name = "web_url")
	private String webUrl;

	@Column(name = "course_id")
	private Integer courseId;

	@Column(name = "course_title")
	private String courseTitle;

	@Column(name = "code")
	private String code;

	@Column(name = "discount_type")
	private String discountType;

	/**
	 * discount is an Integer, so fractional amounts cannot be stored. It is kept next to
	 * discountType with no check between the two.
	 */
	@Column(name = "discount")
	private Integer discount;

	@Column(name = "description", columnDefinition = "TEXT")
	private String description;

	/**
	 * status and displayPublic are Integers, not booleans, so null and any whole number round-trip
	 * unchanged. No set of allowed values is defined in this class.
	 */
	@Column(name = "status")
	private Integer status;

	@Column(name = "display_public")
	private Integer displayPublic;

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day on startDate is dropped
	 * on save. For example, a Date holding 14:30 reads back at midnight of the same day.
	 */
	@Column(name = "start_date")
	@Temporal(TemporalType.DATE)
	private Date startDate;

	/**
	 * endDate is also date-only. Whether the end day counts as inclusive is not decided anywhere
	 * in this class.
	 */
	@Column(name = "end_date")
	@Temporal(TemporalType.DATE)
	private Date endDate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDiscountType() {
		return discountType;
	}

	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}

	public Integer getDiscount() {
		return discount;
	}

	public void setDiscount(Integer discount) {
		this.discount = discount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getDisplayPublic() {
		return displayPublic;
	}

	public void setDisplayPublic(Integer displayPublic) {
		this.displayPublic = displayPublic;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
