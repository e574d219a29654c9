/*
 * Records one payment transaction: ids, the domain and website it came through, the student and
 * course, the amount, a reference number and a creation time. Each field is set independently and
 * stored without checks.
 */
package com.galteto.students_panel.beans;

import java.math.BigDecimal;

public class PayTransBean {

	private Integer id;
	private Integer autoId;
	private String domainName;
	private Integer websiteId;
	private String studentName;
	private Integer courseId;
	private String courseName;
	/**
	 * amount is a BigDecimal, so exact decimal values survive. Compare amounts with compareTo,
	 * since 100.0 and 100.00 differ under equals.
	 */
	private BigDecimal amount;
	private String referenceNumber;
	/**
	 * createdDateTime is a string here, unlike the Timestamp in StudentsDetailsPojo, so no date
	 * parsing or time-zone handling happens in this class.
	 */
	private String createdDateTime;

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

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}
}
