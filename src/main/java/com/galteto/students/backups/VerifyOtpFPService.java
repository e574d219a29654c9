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
public class VerifyOtpFPService{
	
	private static final Logger logger = Logger.getLogger(VerifyOtpFPService.class);
	
	@Autowired
    DataSource appDataSource;
    Connection conn;
    PreparedStatement ps;
    ResultSet rs;
    
	public Object execute(RequestStudentPreLogin objBean) 
	{
		ResetPasswordBean loginResponseBeanObj = new ResetPasswordBean();
		try
		{
			loginResponseBeanObj.setResponseTxt("failed");
			if(objBean.getResetPasswordToken()==null || objBean.getOtpNumber()==null) 
				return loginResponseBeanObj;
			logger.info("VerifyFPOtpService ResetPasswordToken: [hidden]");
			logger.info("VerifyFPOtpService OtpNumber: [hidden]");
		}catch(Exception e)
		{
			e.getStackTrace();	
		}
		return loginResponseBeanObj;
	}
}
