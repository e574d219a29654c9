package com.galteto.pojo.response;

/**
 * Holds token, otpNumber and studentId as given. Because otpNumber is an Integer, leading zeros
 * cannot be kept: 012345 is held as 12345.
 */
public class TokenResetPasswordPojo {
	private String token;
	private Integer otpNumber, studentId;
	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}
	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * @return the otpNumber
	 */
	public Integer getOtpNumber() {
		return otpNumber;
	}
	/**
	 * @param otpNumber the otpNumber to set
	 */
	public void setOtpNumber(Integer otpNumber) {
		this.otpNumber = otpNumber;
	}
	/**
	 * @return the studentId
	 */
	public Integer getStudentId() {
		return studentId;
	}
	/**
	 * @param studentId the studentId to set
	 */
	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}
	
}
