/*
 * Checks a forgot-password OTP for the web endpoint by reusing VerifyOtpFPService.verifyResetOtp.
 * It reads the token from the token field rather than from the reset-password token field.
 */
package com.galteto.students.backups;

import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WebVerifyForgotPasswordService{
	private static final Logger logger = Logger.getLogger(WebVerifyForgotPasswordService.class);
	@Autowired
    DataSource appDataSource;
    Connection conn;
    PreparedStatement ps;
    ResultSet rs;
    @Autowired
    private VerifyOtpFPService verifyFPObj;
     
	public Object execute(RequestStudentPreLogin objBean) 
	{
		ResetPwdResponseBean responseBeanObj = new ResetPwdResponseBean();		
		try
		{
			// Starts at "failed", so a missing token or OTP, or any exception from the verify
			// call, returns that text.
			responseBeanObj.setResponseTxt("failed");
			logger.info("Token: "+(objBean.getToken()==null ? "null" : "[hidden]"));
			logger.info("OtpNumber: "+(objBean.getOtpNumber()==null ? "null" : "[hidden]"));
			
			if(objBean.getOtpNumber()==null || objBean.getToken()==null) 
				return responseBeanObj;
			// The reply text is exactly what verifyResetOtp returns, such as "success" or
			// "InvalidToken".
			responseBeanObj.setResponseTxt(verifyFPObj.verifyResetOtp(objBean.getToken(), objBean.getOtpNumber()));
		}catch(Exception e)
		{
			e.getStackTrace();	
		}
		return responseBeanObj;
	}	
}
