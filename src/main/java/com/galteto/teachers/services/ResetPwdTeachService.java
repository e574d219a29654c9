/*
 * Resets a teacher's password by reset token using plain JDBC. execute finds the teacher row whose
 * resetPasswordToken equals the request token, stores the MD5 hash of the new password and sets
 * the token column to an empty string. The response is "OK" on success, "InvalidToken" when no row
 * matches, and "failed" for missing input or any exception.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.General;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResetPwdTeachService {

	private static final Logger logger = Logger.getLogger(ResetPwdTeachService.class);
	
	@Autowired
	DataSource appDataSource;
	
	public Object execute(RequestBeanTeachers objBean) {

		ResponsePojo responseBeanObj = new ResponsePojo();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			responseBeanObj.setResponseTxt("failed");

			// Empty tokens must be rejected because used tokens are stored as "": an empty token
			// would otherwise match every teacher whose reset was already completed.
			if (objBean.getNewPassword() == null || objBean.getToken() == null || objBean.getToken().isEmpty()) {
				return responseBeanObj;
			}
			logger.info("ResetPwdService request received");

			conn = appDataSource.getConnection();
			if (conn != null) {
				General gen = new General();
				// The table name comes from MysqlTableNames; the token is bound as a parameter.
				ps = conn.prepareStatement("SELECT id FROM "+MysqlTableNames.getTeachers()+" WHERE resetPasswordToken=? ");
				ps.setString(1, objBean.getToken());
				rs = ps.executeQuery();
				// Only the first matching row is updated if several rows share a token.
				if (rs.next()) {
					
					PreparedStatement psA = conn
							.prepareStatement("UPDATE "+MysqlTableNames.getTeachers()+" SET password=?,resetPasswordToken=? WHERE id=?");

					// Hashed with the same getMD5Hashing call that LoginTeachService applies to
					// login passwords, so the new password matches at login.
					psA.setString(1, gen.getMD5Hashing(objBean.getNewPassword()));
					psA.setString(2, "");
					psA.setInt(3, rs.getInt("id"));
					
					psA.executeUpdate();
					psA.close();
					
					responseBeanObj.setResponseTxt("OK");
					
					logger.info("**************************************************************");
					// rs is still on the matched row, so the id can be read again after the
					// update.
					logger.info("Successfully ResetPwdService ID: " + rs.getInt("id") );
					logger.info("**************************************************************");
				}else{
					responseBeanObj.setResponseTxt("InvalidToken");
				}
			
				rs.close();
				ps.close();
				conn.close();
			}
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			// Closes the connection when an exception skipped the close inside the try.
			try { if (conn != null) conn.close(); } catch (Exception e) { }
		}
		return responseBeanObj;
	}
}
