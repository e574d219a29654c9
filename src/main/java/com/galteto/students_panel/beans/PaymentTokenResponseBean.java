/*
 * Bundles a response text, token, key, product info string, amount, hash string, course and
 * student ids and a list of selected-course entries into one mutable holder. Nothing here computes
 * the hash or checks it against the other fields.
 */
package com.galteto.students_panel.beans;

import java.math.BigDecimal;
import java.util.List;
import com.galteto.students_prelogin.beans.SelectedCoursePojo;

public class PaymentTokenResponseBean {

	private String responseTxt;
	private String token;
	private String key;
	private String productinfo;
	private BigDecimal amount;
	/**
	 * This hashCode field and its getter do not override Object.hashCode(), because getHashCode is
	 * a separate method. The bean therefore still uses identity hashing in sets and maps.
	 */
	private String hashCode;
	private Integer courseId;
	private Integer studentId;
	/**
	 * organisations is typed as a list of SelectedCoursePojo and is stored by reference, not
	 * copied.
	 */
	private List<SelectedCoursePojo> organisations;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getProductinfo() {
		return productinfo;
	}

	public void setProductinfo(String productinfo) {
		this.productinfo = productinfo;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getHashCode() {
		return hashCode;
	}

	public void setHashCode(String hashCode) {
		this.hashCode = hashCode;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public List<SelectedCoursePojo> getOrganisations() {
		return organisations;
	}

	public void setOrganisations(List<SelectedCoursePojo> organisations) {
		this.organisations = organisations;
	}
}
