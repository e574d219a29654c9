/*
 * Starts a password reset for a student looked up by user id. It draws a numeric OTP and a random
 * token, then stores both with the student id in a JSON file whose name comes from a per-request
 * identifier. It then sends the OTP by mail and by SMS where the student has that contact data.
 * The response carries the token, the identifier and masked contact details, which the verify
 * service needs later to find and check the same file. Outcomes come back in responseTxt as
 * failed, InvalidUserId or success.
 */
package com.galteto.students_prelogin.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TokenResetPasswordPojo;
import com.galteto.students_prelogin.beans.ForgetPasswordBean;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.util.module.SendSMS;
import com.galteto.util.module.SendSMSBean;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;
import com.galteto.util.system.SendGridMail;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class ForgetPasswordTokenCreateService {

	private static final Logger logger = Logger.getLogger(ForgetPasswordTokenCreateService.class);
	@Autowired
	private StudentsDetailsRepository stRepo;
	@Autowired
	private Environment env;

	public Object execute(RequestStudentPreLogin objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// The failed default is what the caller gets when the user id is missing or any later
			// step throws.
			responseObj.setResponseTxt("failed");
			if (objBean.getUserId() == null) {
				return responseObj;
			}

			logger.info("UserId: " + objBean.getUserId());
			StudentsDetails stObj = stRepo.findStudent(objBean.getUserId());
			logger.info("StudentsDetails: " + stObj);
			if (stObj != null) {
				ForgetPasswordBean fpObj = new ForgetPasswordBean();
				General gen = new General();
				Integer otpNumber = gen.getRandomNumber(101914, 998765);
				// Two UUID strings of 36 characters each give a 72-character token. It goes to the
				// client and into the file, while mail and SMS carry only the OTP.
				String token = UUID.randomUUID().toString() + UUID.randomUUID().toString();
				// The student id followed by a number drawn with the bounds 121 and 998; for
				// example, id 42 and 517 give 42517, and the file becomes token_42517.json.
				String tokenIdentify = String.valueOf(stObj.getStudentId()) + gen.getRandomNumber(121, 998);
				fpObj.setTokenIdentify(tokenIdentify);
				fpObj.setToken(token);

				TokenResetPasswordPojo toknObj = new TokenResetPasswordPojo();
				toknObj.setToken(token);
				toknObj.setOtpNumber(otpNumber);
				toknObj.setStudentId(stObj.getStudentId());

				Gson gson = new Gson();
				InputOutputToFile fileObj = new InputOutputToFile();
				// The file name depends only on tokenIdentify, so the verify service can find it
				// only when the client sends back the identifier from this response.
				String absolutePathFile = String.valueOf(env.getProperty("absolutePath")) + "/token_" + tokenIdentify
						+ ".json";
				fileObj.overWriteToFile(gson.toJson(toknObj), absolutePathFile);

				// Mail is sent only when the address contains an @.
				if (stObj.getEmailId() != null && stObj.getEmailId().indexOf("@") > -1) {
					SendGridMail mailObj = new SendGridMail();
					String[] emailsToArr = { stObj.getEmailId() };
					URL url = this.getClass().getResource("/resetpassword-otp.json");
					String absoluteDiskPath = url.getPath();
					JSONParser jsonParser = new JSONParser();
					// read from the class path, which is inside the war when the service runs with java -jar
					InputStreamReader reader = new InputStreamReader(url.openStream());
					Object objJson = jsonParser.parse(reader);
					JSONObject json = (JSONObject) objJson;
					String subject = String.valueOf((String) json.get("subject")) + "........." + otpNumber;
					String messageBody = (String) json.get("message");
					// The template's [RESETPASSWORDOTP] placeholder is replaced by the OTP, which
					// also appears in the subject after the dots.
					messageBody = messageBody.replace("[RESETPASSWORDOTP]", otpNumber.toString());
					logger.info("Mail Status: " + mailObj.send(emailsToArr, null, subject, messageBody));
					fpObj.setEmailId(stObj.getEmailId().replaceAll("\\S{1,5}@", "*****@"));
				}

				if (stObj.getMobile() != null && stObj.getMobile().length() > 0) {
					SendSMSBean smsBean = new SendSMSBean();
					smsBean.setMobile(stObj.getMobile());
					smsBean.setOtpNumber(otpNumber);
					smsBean.setWebsiteName("StudyDesk");
					new SendSMS().OTP(smsBean);
					// Only the first five characters are kept. A number shorter than five
					// characters throws here, and the catch returns failed even though the OTP has
					// already been sent.
					fpObj.setMobile(String.valueOf(stObj.getMobile().substring(0, 5)) + "*****");
				}
				responseObj.setObj(fpObj);
				responseObj.setResponseTxt("success");
				logger.info("**************************************************************");
				logger.info("Email: " + stObj.getEmailId());
				logger.info("Mobile: " + stObj.getMobile());
				logger.info("**************************************************************");
			} else {
				responseObj.setResponseTxt("InvalidUserId");
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
