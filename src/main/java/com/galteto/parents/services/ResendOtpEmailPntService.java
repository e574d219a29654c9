/*
 * Resends a signup OTP by email unless a parent already uses that address. The OTP is found by the
 * request token. Its value is put into the subject and message of the verify-email.json template
 * from the classpath. The mail is then sent through SendGridMail. The response text is
 * "EmailExists", "OK" or "failed".
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.Parents;
import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
import com.galteto.util.system.SendGridMail;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class ResendOtpEmailPntService {

	private static final Logger logger = Logger.getLogger(ResendOtpEmailPntService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		AaRegPntBean objBean = (AaRegPntBean) obj;
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		try {
			responseBeanObj.setResponseTxt("failed");

			// A null email returns "failed" before any database work.
			if (objBean.getEmail() == null) {
				return responseBeanObj;
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			logger.info("Email: " + objBean.getEmail());
			logger.info("Token: " + objBean.getToken());

			TypedQuery<Parents> query = entityManager.createQuery(
					" from " + Parents.class.getName() + " " + " where emailId=:email ", Parents.class);
			query.setParameter("email", objBean.getEmail());
			query.setFirstResult(0);
			query.setMaxResults(1);

			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			// An address already held by a parent gives "EmailExists", and no mail is sent.
			if (iteratorCat.hasNext()) {
				responseBeanObj.setResponseTxt("EmailExists");
			} else {
				TypedQuery<Otp> queryOtp = entityManager.createQuery(
						" from " + Otp.class.getName() + " " + " where otpKey=:token ", Otp.class);
				queryOtp.setParameter("token", objBean.getToken());
				queryOtp.setFirstResult(0);
				queryOtp.setMaxResults(1);

				List<?> resultListOtp = queryOtp.getResultList();
				// At most one OTP row is read. If none matches the token, no mail is sent, but the
				// response below is still "OK".
				for (Iterator<?> iteratorOtp = resultListOtp.iterator(); iteratorOtp.hasNext();) {
					Otp myOtp = (Otp) iteratorOtp.next();
					logger.info("OTP found for token");

					SendGridMail mailObj = new SendGridMail();

					String[] emailsToArr = { objBean.getEmail() };
					// The template must have "subject" and "message" entries. Each "[OTP]"
					// placeholder in both is replaced with the OTP value.
					URL url = getClass().getResource("/verify-email.json");
					String absoluteDiskPath = url.getPath();

					JSONParser jsonParser = new JSONParser();
					InputStreamReader reader = new InputStreamReader(url.openStream());
					Object objJson = jsonParser.parse(reader);
					JSONObject json = (JSONObject) objJson;

					String subject = (String) json.get("subject");
					subject = subject.replace("[OTP]", String.valueOf(myOtp.getOtpVal()));

					String messageBody = (String) json.get("message");
					messageBody = messageBody.replace("[OTP]", String.valueOf(myOtp.getOtpVal()));

					logger.info("ResendOtpEmailService: sending OTP mail");
					logger.info("Mail Status: " + mailObj.send(emailsToArr, null, subject, messageBody));
				}

				// "OK" means the lookup finished, not that a mail was sent or delivered.
				responseBeanObj.setResponseTxt("OK");
			}

			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			logger.error("ResendOtpEmailService: failed to resend OTP email", e);
		}
		return responseBeanObj;
	}
}
