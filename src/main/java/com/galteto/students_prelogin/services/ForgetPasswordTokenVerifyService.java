/*
 * Completes a password reset. It loads the token file named by tokenIdentify and checks the
 * supplied token and OTP against it. On a match it stores the MD5 hash of the new password for the
 * student id saved in that file, then deletes the file. Results are failed, InvalidToken,
 * InvalidOTP or success.
 */
package com.galteto.students_prelogin.services;

import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TokenResetPasswordPojo;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class ForgetPasswordTokenVerifyService {

	private static final Logger logger = Logger.getLogger(ForgetPasswordTokenVerifyService.class);
	@Autowired
	private StudentsDetailsRepository stRepo;
	@Autowired
	private Environment env;

	public Object execute(RequestStudentPreLogin objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			// A missing new password, token or OTP returns failed before any file is read.
			if (objBean.getNewPassword() == null || objBean.getToken() == null || objBean.getOtp() == null) {
				return responseObj;
			}
			logger.info("TokenIdentify: " + objBean.getTokenIdentify());

			// The text undefined in either field is treated like a missing value and answered with
			// InvalidToken.
			if (objBean.getTokenIdentify() != null && !objBean.getTokenIdentify().equals("undefined")
					&& objBean.getToken() != null && !objBean.getToken().equals("undefined")) {
				String tokenFile = String.valueOf(env.getProperty("absolutePath")) + "/token_"
						+ objBean.getTokenIdentify() + ".json";

				InputOutputToFile iofileObj = new InputOutputToFile();
				String tokenString = iofileObj.readFile(tokenFile);
				// readFile reports a missing file with this text rather than null, so both cases
				// are checked.
				if (tokenString != null && !tokenString.equals("File does not exist")) {
					ObjectMapper objectMapper = new ObjectMapper();
					TokenResetPasswordPojo tokenObj = objectMapper.readValue(tokenString, TokenResetPasswordPojo.class);
					if (tokenObj.getToken() != null && objBean.getOtp() != null && tokenObj.getStudentId() != null
							&& tokenObj.getToken().equals(objBean.getToken())) {

						// Both sides are compared as text, so an OTP of 523817 matches whether the
						// request carries it as a number or as a string.
						if (String.valueOf(tokenObj.getOtpNumber()).equals(String.valueOf(objBean.getOtp()))) {
							General gen = new General();
							// This is the same MD5 hashing the login service applies before its
							// lookup, so the new password works there.
							stRepo.updatePassword(gen.getMD5Hashing(objBean.getNewPassword()),
									tokenObj.getStudentId());
							new File(tokenFile).delete();
							responseObj.setResponseTxt("success");
						} else {
							responseObj.setResponseTxt("InvalidOTP");
						}
					} else {
						responseObj.setResponseTxt("InvalidToken");
					}
				} else {
					responseObj.setResponseTxt("InvalidToken");
				}
			} else {
				responseObj.setResponseTxt("InvalidToken");
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
