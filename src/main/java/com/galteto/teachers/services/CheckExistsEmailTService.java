/*
 * Checks whether an email address already belongs to a teacher and, if not, starts email
 * verification. It saves an Otp row keyed by a random token, mails the code using a JSON template
 * from the classpath, and returns the token. The response starts as "failed" and becomes
 * "EmailExists" or "success" only once the steps before that point complete; an exception leaves
 * whatever value was last set.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.SignupResponseBean;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.SendGridMail;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CheckExistsEmailTService {
	private static final Logger logger = Logger.getLogger(CheckExistsEmailTService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private OtpRepository subsRepo;

	public Object execute(RequestBeanTeachers objBean) {
		SignupResponseBean responseBeanObj = new SignupResponseBean();
		EntityManager entityManager = null;
		try {
			responseBeanObj.setResponseTxt("failed");
			if (objBean.getEmail() == null) {
				return responseBeanObj;
			}
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			logger.info("Email: " + objBean.getEmail());

			TypedQuery<Teachers> query = entityManager.createQuery(
					"from " + Teachers.class.getName() + " where emailId=:email ", Teachers.class);
			query.setParameter("email", objBean.getEmail());
			query.setFirstResult(0);
			// Only existence matters, so at most one row is fetched.
			query.setMaxResults(1);

			List resultListCat = query.getResultList();
			Iterator iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				responseBeanObj.setResponseTxt("EmailExists");
			} else {

				General gen = new General();
				MakeDate dateObj = new MakeDate();

				// Two random UUID strings of 36 characters each make a 72-character key for the
				// Otp row.
				String token = UUID.randomUUID().toString() + UUID.randomUUID().toString();
				// Both bounds are six-digit numbers, so any in-range result is a six-digit code.
				Integer otpNumber = gen.getRandomNumber(101914, 998765);

				Otp saveObj = new Otp();
				saveObj.setOtpKey(token);
				saveObj.setOtpVal(otpNumber);
				saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());

				// The row is saved before the template is read and the mail sent, so a failure in
				// those later steps still returns "failed" after this save has run.
				subsRepo.save(saveObj);

				// email send is start
				SendGridMail mailObj = new SendGridMail();
				String[] emailsToArr = { objBean.getEmail() };

				URL url = getClass().getResource("/verify-email.json");
				String absoluteDiskPath = url.getPath();

				JSONParser jsonParser = new JSONParser();
				/* Use FileReader for reading JSON file */
				InputStreamReader reader = new InputStreamReader(url.openStream());

				Object objJson = jsonParser.parse(reader);
				JSONObject json = (JSONObject) objJson;
				String subject = (String) json.get("subject");
				// String.replace swaps every "[OTP]" occurrence. A template missing the "subject"
				// or "message" key gives null and throws here, leaving "failed".
				subject = subject.replace("[OTP]", otpNumber.toString());

				String messageBody = (String) json.get("message");
				messageBody = messageBody.replace("[OTP]", otpNumber.toString());

				logger.info("Mail Status: " + mailObj.send(emailsToArr, null, subject, messageBody));
				// email send is end

				responseBeanObj.setToken(token);
				// Only the token is returned; the code travels by mail alone, and the saved Otp
				// row links the two.
				responseBeanObj.setResponseTxt("success");
			}
			entityManager.getTransaction().commit();
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseBeanObj;
	}

}
