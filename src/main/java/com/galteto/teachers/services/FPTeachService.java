/*
 * Starts a teacher password reset by email using plain JDBC on the application DataSource. execute
 * looks for an active teacher (accountStatus=1) with the given email and stores a fresh reset
 * token on that row. It then builds a mail from a JSON template on the classpath and sends it
 * through SendGridMail. The response text is "OK" once the token is stored and the send is
 * attempted, and "InvalidEmailId" when no active teacher matches. It is "failed" for a null email,
 * a null connection or any exception.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.General;
import com.galteto.util.system.SendGridMail;

import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FPTeachService {
    private static final Logger logger = Logger.getLogger(FPTeachService.class);
    @Autowired DataSource appDataSource;
    public Object execute(RequestBeanTeachers objBean){
        ResponsePojo loginResponseBeanObj = new ResponsePojo(); 
        // These are declared outside the try so the finally block can close them. Each close there
        // has its own guard, so one failing close does not skip the others.
        Connection conn = null;PreparedStatement ps = null;ResultSet rs = null;
        try {
            loginResponseBeanObj.setResponseTxt("failed");  
            if (objBean.getEmailId() == null) {
                return loginResponseBeanObj;
            }
            logger.info("Forgot Password Service EmailId: " + objBean.getEmailId());
            conn = appDataSource.getConnection();
            // When no connection is obtained, nothing is queried and the text stays "failed".
            if (conn != null) {
                ps = conn.prepareStatement("SELECT id FROM " + MysqlTableNames.getTeachers() + " WHERE emailId=? AND accountStatus=1");
                ps.setString(1, objBean.getEmailId());
                logger.info("Forgot Password Service query: " + ps);
                rs = ps.executeQuery();
                // The reset code is a random UUID with its hyphens removed, which leaves 32
                // hexadecimal characters.
                if (rs.next()) {String resetPasswordCode = UUID.randomUUID().toString().replaceAll("-", "");
                    // The UPDATE repeats the SELECT's email and status filter, so every active row
                    // with that email gets the same token.
                    PreparedStatement psA = conn.prepareStatement("UPDATE " + MysqlTableNames.getTeachers() + " SET resetPasswordToken=? WHERE emailId=? AND accountStatus=1 ");
                    psA.setString(1, resetPasswordCode);
                    psA.setString(2, objBean.getEmailId());
                    psA.executeUpdate();
                    General gen = new General();
                    SendGridMail mailObj = new SendGridMail();
                    String[] emailsToArr = { objBean.getEmailId() };
                    // The template is read from the classpath root. If it is missing, getResource
                    // returns null and the next line throws; the exception is caught below and the
                    // text stays "failed".
                    URL url = getClass().getResource("/resetpassword-emailteacher.json");
                    String absoluteDiskPath = url.getPath();
                    JSONParser jsonParser = new JSONParser();
                    InputStreamReader reader = new InputStreamReader(url.openStream());
                    Object objJson = jsonParser.parse(reader);
                    JSONObject json=(JSONObject)objJson;
                    String subject=(String) json.get("subject");
                    // The subject gets nine dots and a number from General.getRandomNumber with
                    // bounds 99 and 9999 appended to it.
                    subject+="........."+gen.getRandomNumber(99, 9999);
                    String messageBody=(String) json.get("message");
                    // String.replace swaps every "[TOKEN]" placeholder in the template body for
                    // the reset code.
                    messageBody = messageBody.replace("[TOKEN]",resetPasswordCode);
                    // The send result is only logged. The text becomes "OK" whatever it returns.
                    logger.info("Mail Status: "+mailObj.send(emailsToArr, null, subject, messageBody));
                    loginResponseBeanObj.setResponseTxt("OK");
                    logger.info("**************************************************************"); 
                    logger.info("Successfully Forgot Password Service EmailId: " + objBean.getEmailId());
                    logger.info("**************************************************************");
                }else {
                  // Closing here and again in finally is harmless, because JDBC close on an
                  // already closed result set, statement or connection has no effect.
                  loginResponseBeanObj.setResponseTxt("InvalidEmailId");}rs.close();ps.close();conn.close();}
        }catch (Exception e){
          logger.error("Forgot Password Service failed for EmailId: " + objBean.getEmailId(), e);
        }finally {
          try { if (rs != null) rs.close(); } catch (Exception ex) { logger.error("Error closing result set", ex); }
          try { if (ps != null) ps.close(); } catch (Exception ex) { logger.error("Error closing statement", ex); }
          try { if (conn != null) conn.close(); } catch (Exception ex) { logger.error("Error closing connection", ex); }
        }
        return loginResponseBeanObj;
    }
}
