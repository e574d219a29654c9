/*
 * Records one payment in st_payment_transaction. Each row pairs website, domain, student and
 * course identifiers and names with the amount, reference number, txnid and promo code used. Every
 * field is a nullable wrapper or reference type, so any column can be left unset. No field is
 * validated or derived inside this class; getters and setters copy values straight through.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the st_payment_transaction database table.
 * 
 */
@Entity
@Table(name = "st_payment_transaction")
@Cacheable
public class PaymentTransaction implements Serializable {

	private static final long serialVersionUID = 66253192699900759L;

	/**
	 * The primary key property is paymentId, mapped to payment_id rather than id. The database
	 * generates it on insert, so getPaymentId returns null before the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "payment_id")
	private Integer paymentId;

	@Column(name = "website_id")
	private Integer websiteId;

	@Column(name = "domain_name")
	private String domainName;

	@Column(name = "student_id")
	private Integer studentId;

	@Column(name = "student_name")
	private String studentName;

	@Column(name = "course_id")
	private Integer courseId;

	@Column(name = "course_name")
	private String courseName;

	/**
	 * BigDecimal keeps the amount exact in decimal. For example, 0.10 plus 0.20 stays 0.30, where
	 * a double would carry a binary rounding error.
	 */
	@Column(name = "amount")
	private BigDecimal amount;

	@Column(name = "reference_number")
	private String referenceNumber;

	/**
	 * txnid is kept apart from referenceNumber and from the generated paymentId, and this class
	 * does not link or check any of them against each other.
	 */
	@Column(name = "txnid")
	private String txnid;

	@Column(name = "promo_code")
	private String promoCode;

	/**
	 * Timestamp keeps both date and time with sub-second precision, and nothing here sets it on
	 * save.
	 */
	@Column(name = "created_date_time")
	private Timestamp createdDateTime;

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public Integer getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(Integer websiteId) {
		this.websiteId = websiteId;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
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

	public String getTxnid() {
		return txnid;
	}

	public void setTxnid(String txnid) {
		this.txnid = txnid;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public Timestamp getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Timestamp createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

}
