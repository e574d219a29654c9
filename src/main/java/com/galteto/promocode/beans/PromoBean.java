package com.galteto.promocode.beans;

/**
 * Describes one promo code: the website and course it applies to, each given by id and by text,
 * the code itself, a discount type with an integer amount, a description, status and
 * public-display flags as strings, and start and end dates as strings. Setters store values
 * unchanged, so nothing here checks that endDate follows startDate or that the discount fits its
 * type.
 */
public class PromoBean {

	/**
	 * Primitive int defaults to 0 when never set, whereas the wrapper fields default to null.
	 */
	private int id;
	private Integer autoId;
	private Integer websiteId;
	private String webUrl;
	private Integer courseId;
	private String courseTitle;
	private String code;
	private String discountType;
	private Integer discount;
	private String description;
	/**
	 * Status and displayPublic are strings here but integers in RequestBeanPromocode, so code that
	 * moves values between the two must convert them.
	 */
	private String status;
	private String displayPublic;
	private String startDate;
	private String endDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDisplayPublic() {
		return displayPublic;
	}

	public void setDisplayPublic(String displayPublic) {
		this.displayPublic = displayPublic;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
