/*
 * Issues a one-time code for account deletion and delivers it to the student by email and SMS. A
 * random number is stored as an Otp row under a newly made token. The code is then mailed if the
 * student's email contains "@" and texted if a mobile number is present. Only the token goes back
 * in the response; the client sends it with the code the student received, and
 * DeleteStudentReqService matches the pair against the stored row. The Otp is saved before any
 * sending, so a failure while mailing or texting leaves it stored while the response stays
 * "failed".
 */
package com.galteto.students_panel.services;

import com.galteto.app.beans.SendOtpResponseBean;
import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.module.SendSMS;
import com.galteto.util.module.SendSMSBean;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.SendGridMail;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeletetStudentSendOTPService {

	private static final Logger logger = Logger.getLogger(DeletetStudentSendOTPService.class);

	@Autowired
	private OtpRepository subOtpRepo;

	@SuppressWarnings({ "all", "unchecked" })
	public Object execute(RequestStudentPanel objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {
			responseObj.setResponseTxt("failed");

			// Without a student object there is nowhere to send the code, so nothing is stored.
			if (objBean.getObj() == null) {
				logger.info("User object is not available");
				responseObj.setMessage("User object is not available");
				return responseObj;
			}

			SendOtpResponseBean responseSOtpObj = new SendOtpResponseBean();

			StudentsDetails studentObj = (StudentsDetails) objBean.getObj();

			General gen = new General();
			MakeDate dateObj = new MakeDate();

			// The bounds are passed to General.getRandomNumber, which decides how they are
			// applied.
			Integer otpNumber = gen.getRandomNumber(101914, 998765);

			// Two UUID strings of 36 characters each, hyphens included, are joined into a
			// 72-character key.
			String token = UUID.randomUUID().toString() + UUID.randomUUID().toString();

			Otp saveObj = new Otp();
			saveObj.setOtpKey(token);
			saveObj.setOtpVal(otpNumber);
			saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());

			// Saved first, so the token and code pair exist before the student can receive the
			// code.
			subOtpRepo.save(saveObj);

			// This is only a rough check: any value containing "@" is mailed.
			if (studentObj.getEmailId() != null && studentObj.getEmailId().indexOf("@") > -1) {

				SendGridMail mailObj = new SendGridMail();

				String[] emailsToArr = { studentObj.getEmailId() };
				URL url = this.getClass().getResource("/deleteaccount-otp.json");
				String absoluteDiskPath = url.getPath();
				JSONParser jsonParser = new JSONParser();
				// read from the class path, which is inside the war when the service runs with java -jar
				InputStreamReader reader = new InputStreamReader(url.openStream());

				Object objJson = jsonParser.parse(reader);

				JSONObject json = (JSONObject) objJson;
				// Nine dots and then the code are appended to the template subject, e.g. subject
				// "X" with code 123456 becomes "X.........123456".
				String subject = (String) json.get("subject") + ".........";
				subject += otpNumber;

				String messageBody = (String) json.get("message");
				// String.replace swaps every "[ETL-OTP]" placeholder in the template body for the
				// code.
				messageBody = messageBody.replace("[ETL-OTP]", otpNumber.toString());

				logger.info("Mail Status: " + mailObj.send(emailsToArr, null, subject, messageBody));
			}

			// SMS is sent independently of email. A student with both gets the code twice, and one
			// with neither still gets "success" and a token.
			if (studentObj.getMobile() != null && studentObj.getMobile().length() > 0) {

				SendSMSBean smsBean = new SendSMSBean();
				smsBean.setMobile(studentObj.getMobile());
				smsBean.setOtpNumber(otpNumber);
				smsBean.setWebsiteName("EaseToLearn");

				new SendSMS().OTP(smsBean);
			}

			// The response carries the token but never the code itself.
			responseSOtpObj.setToken(token);

			responseObj.setObj(responseSOtpObj);
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Sent successfully");

			logger.info("**************************************************************");
			logger.info("**************************************************************");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;

	}

}
