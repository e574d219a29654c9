/*
 * Holds three string fields, mihpayid, status and txnid, stored and returned as given. There is no
 * parsing, validation or interpretation of the status value.
 */
package com.galteto.students_panel.beans;

public class PaymentGatewayReponseBeans {

	private String mihpayid;
	private String status;
	private String txnid;

	public String getMihpayid() {
		return mihpayid;
	}

	public void setMihpayid(String mihpayid) {
		this.mihpayid = mihpayid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTxnid() {
		return txnid;
	}

	public void setTxnid(String txnid) {
		this.txnid = txnid;
	}
}
