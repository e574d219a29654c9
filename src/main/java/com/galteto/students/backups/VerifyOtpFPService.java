/*
 * Verifies a reset-password OTP and, once it matches, records which student the token belongs to.
 * execute guards against null inputs and wraps the text from verifyResetOtp in a
 * ResetPasswordBean; WebVerifyForgotPasswordService also calls verifyResetOtp directly. The OTP
 * check itself is left to VerifyOtpService. The student is then found by mobile number, and the
 * matching Otp row is updated.
 */
package com.galteto.students.backups;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanServiceUtilz;
import com.galteto.services.utilz.VerifyOtpService;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VerifyOtpFPService{
	
	private static final Logger logger = Logger.getLogger(VerifyOtpFPService.class);
	
	@Autowired
    DataSource appDataSource;
    Connection conn;
    PreparedStatement ps;
    ResultSet rs;
    @Autowired
    private VerifyOtpService verifyOtpObj;
    @Autowired
    private OtpRepository otpRepo;
    @Autowired
    private StudentsDetailsRepository stRepo;
    
	public Object execute(RequestStudentPreLogin objBean) 
	{
		ResetPasswordBean loginResponseBeanObj = new ResetPasswordBean();
		try
		{
			// The text starts as "failed", so a null input, or any exception from verifyResetOtp,
			// leaves that value in the reply.
			loginResponseBeanObj.setResponseTxt("failed");
			if(objBean.getResetPasswordToken()==null || objBean.getOtpNumber()==null) 
				return loginResponseBeanObj;
			logger.info("VerifyFPOtpService ResetPasswordToken: [hidden]");
			logger.info("VerifyFPOtpService OtpNumber: [hidden]");
			loginResponseBeanObj.setResponseTxt(verifyResetOtp(objBean.getResetPasswordToken(), objBean.getOtpNumber()));
		}catch(Exception e)
		{
			e.getStackTrace();	
		}
		return loginResponseBeanObj;
	}

	// Checks the OTP of a token that /sendresetpasswordotpmobile answered; the verified token keeps the student id
	// in its payload, which /savenewpassword needs
	public String verifyResetOtp(String token, Integer otpNumber) throws Exception
	{
		BeanServiceUtilz otpBean = new BeanServiceUtilz();
		otpBean.setToken(token);
		otpBean.setOtpNumber(otpNumber);
		ResponsePojo verifyObj = (ResponsePojo) verifyOtpObj.execute(otpBean);
		// Any non-success text from VerifyOtpService is passed back unchanged, and nothing is
		// written.
		if(!"success".equals(verifyObj.getResponseTxt()))
			return verifyObj.getResponseTxt();
		// the token ends with the 10-digit mobile number
		StudentsDetails stObj = stRepo.findFirstByMobile(token.substring(token.length() - 10));
		// A token whose last ten characters match no student's mobile gives "InvalidToken". A
		// token shorter than ten characters throws instead, and execute reports that as "failed".
		if(stObj == null)
			return "InvalidToken";
		// The row is found by the same token and OTP just verified. If the lookup returns null,
		// the next line throws. The payload is the student id as text, so id 42 is stored as "42".
		Otp otpObj = otpRepo.findFirstByOtpKeyAndOtpVal(token, otpNumber);
		otpObj.setPayload(String.valueOf(stObj.getStudentId()));
		otpRepo.save(otpObj);
		return "success";
	}
}
