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
public class ResetPwdService {
	private static final Logger logger = Logger.getLogger(ResetPwdService.class);
	@Autowired
	DataSource appDataSource;

	Connection conn;
	PreparedStatement ps;
	ResultSet rs;

	public Object execute(RequestStudentPreLogin objBean) 
	{
		ResetPwdResponseBean responseBeanObj = new ResetPwdResponseBean();
		try 
		{
			responseBeanObj.setResponseTxt("failed");
			if(objBean.getNewPassword() == null)
			{
				return responseBeanObj;
			}
			
			if(objBean.getToken() == null)
			{
				return responseBeanObj;
			}
			
			logger.info("ResetPwdService token received");
			
			this.conn = this.appDataSource.getConnection();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}
}
