/*
 * Sets a new password for the student named by a reset token, using plain JDBC on a pooled
 * connection. The token must match the otp_key of an st_otp row with a payload. That payload is
 * parsed as the student id, the student's password is replaced with the MD5 hash from General, and
 * the row is deleted. The reply text is "failed", "InvalidToken" or "success".
 */
package com.galteto.students.backups;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.util.system.General;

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

	public Object execute(RequestStudentPreLogin objBean) 
	{
		ResetPwdResponseBean responseBeanObj = new ResetPwdResponseBean();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try 
		{
			responseBeanObj.setResponseTxt("failed");
			// Both the new password and the token are required; either one being null returns
			// "failed" before a connection is opened.
			if(objBean.getNewPassword() == null)
			{
				return responseBeanObj;
			}
			
			if(objBean.getToken() == null)
			{
				return responseBeanObj;
			}
			
			logger.info("ResetPwdService token received");
			
			conn = this.appDataSource.getConnection();
			// a token that /verifyforgotpasswordotp or /web-verify-forgotpassword verified holds the student id
			ps = conn.prepareStatement("SELECT id, payload FROM st_otp WHERE otp_key=? AND payload IS NOT NULL");
			ps.setString(1, objBean.getToken());
			rs = ps.executeQuery();
			// If several rows share the key, only the first row read is used.
			if (rs.next()) {
				General gen = new General();
				PreparedStatement psA = conn.prepareStatement("UPDATE " + MysqlTableNames.getStudentsDetails() + " SET password=? WHERE studentId=?");
				psA.setString(1, gen.getMD5Hashing(objBean.getNewPassword()));
				// The payload must be a decimal integer string such as "42" for student 42; any
				// other value throws before the update runs, leaving "failed".
				psA.setInt(2, Integer.parseInt(rs.getString("payload")));
				psA.executeUpdate();
				psA.close();
				// Deleting the row after the update means a second call with the same token finds
				// nothing and gets "InvalidToken".
				PreparedStatement psB = conn.prepareStatement("DELETE FROM st_otp WHERE id=?");
				psB.setLong(1, rs.getLong("id"));
				psB.executeUpdate();
				psB.close();
				responseBeanObj.setResponseTxt("success");
			} else {
				responseBeanObj.setResponseTxt("InvalidToken");
			}
			rs.close();
			ps.close();
			conn.close();
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			try { if (conn != null) conn.close(); } catch (Exception e) { }
		}
		return responseBeanObj;
	}
}
