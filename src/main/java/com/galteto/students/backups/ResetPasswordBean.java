/*
 * Pairs a response text with a reset-password token in a mutable holder; both start null and are
 * returned exactly as stored.
 */
package com.galteto.students.backups;

public class ResetPasswordBean {

	private String responseTxt;
	private String resetPasswordToken;

	public String getResponseTxt() {
		return responseTxt;
	}

	public void setResponseTxt(String responseTxt) {
		this.responseTxt = responseTxt;
	}

	public String getResetPasswordToken() {
		return resetPasswordToken;
	}

	public void setResetPasswordToken(String resetPasswordToken) {
		this.resetPasswordToken = resetPasswordToken;
	}
}
