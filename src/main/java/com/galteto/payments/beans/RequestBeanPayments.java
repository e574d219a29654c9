/*
 * Payment request with a single keyword field, which stays null when the caller omits it.
 */
package com.galteto.payments.beans;

public class RequestBeanPayments {

	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
