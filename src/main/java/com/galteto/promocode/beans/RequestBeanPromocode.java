package com.galteto.promocode.beans;

/**
 * Carries the inputs of a promo-code request: identifiers, the target website and course, the
 * code, discount settings, a description, status and display flags, a date range as strings, a
 * search keyword and an untyped extra object. Every field is a nullable wrapper or reference that
 * stays null until set, so readers must treat absent values as null rather than zero.
 */
public class RequestBeanPromocode {

	private Integer id;
	private Integer websiteId;
	private String webUrl;
	private Integer courseId;
	private String courseTitle;
	private String code;
	private String discountType;
	private Integer discount;
	private String description;
	/**
	 * Integer here, whereas PromoBean keeps status and displayPublic as strings; neither class
	 * converts between the two forms.
	 */
	private Integer status;
	private Integer displayPublic;
	private String startDate;
	private String endDate;
	/**
	 * Stored alongside the record fields, so one instance can carry a keyword and record data at
	 * once.
	 */
	private String keyword;
	/**
	 * Declared as Object, so whatever is stored comes back with no type check and callers must
	 * cast it themselves.
	 */
	private Object obj;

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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
