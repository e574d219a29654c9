/*
 * Resends an email verification code for a teacher signup. execute first checks whether a teacher
 * already uses the email; if so it answers "EmailExists" and sends nothing. Otherwise it loads the
 * Otp row whose key equals the request token, fills the subject and message templates from the
 * classpath resource verify-email.json with that OTP value, and sends the mail through
 * SendGridMail. "OK" is returned even when no Otp matches the token and no mail goes out.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.SignupResponseBean;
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
import org.springframework.stereotype.Service;

@Service
public class ResendOtpEmailTeachService {

	private static final Logger logger = Logger.getLogger(ResendOtpEmailTeachService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanTeachers objBean) {

		SignupResponseBean responseBeanObj = new SignupResponseBean();
		try {
			responseBeanObj.setResponseTxt("failed");
			
			// Only null is rejected; an empty email goes on to the lookup.
			if (objBean.getEmail() == null) {
				return responseBeanObj;
			}
			

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			logger.info("Email: " + objBean.getEmail());
			logger.info("Token: " + objBean.getToken());
			

			TypedQuery<Teachers> query = entityManager
					.createQuery("from " + Teachers.class.getName() + " where emailId=:email ",
							Teachers.class);
			
			query.setParameter("email", objBean.getEmail());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<?> resultListCat = query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				responseBeanObj.setResponseTxt("EmailExists");
				
			}else{
				
				TypedQuery<Otp> queryOtp = entityManager
						.createQuery("from " + Otp.class.getName() + " where otpKey=:token ",
								Otp.class);
				
				queryOtp.setParameter("token", objBean.getToken());
				queryOtp.setFirstResult(0);
				queryOtp.setMaxResults(1);
				List<?> resultListOtp = queryOtp.getResultList();

				Iterator<?> iteratorOtp = resultListOtp.iterator();
				if (iteratorOtp.hasNext()) {
					Otp myOtp = (Otp) iteratorOtp.next();
					logger.info("OTP found");
					
					
					
					SendGridMail mailObj = new SendGridMail();
					
					String[] emailsToArr = { objBean.getEmail() };
					
					// Mail subject and body templates with an [OTP] placeholder
					URL url = this.getClass().getResource("/verify-email.json");
					String absoluteDiskPath = url.getPath();
					JSONParser jsonParser = new JSONParser();
					// Reading through the URL stream works whether the resource lies on disk or
					// inside a jar.
					InputStreamReader reader = new InputStreamReader(url.openStream());
					Object objJson = jsonParser.parse(reader);

					JSONObject json = (JSONObject) objJson;
					// A missing "subject" or "message" key yields null, and the replace then
					// throws; the catch leaves the response at "failed" and the transaction
					// uncommitted.
					String subject =(String)json.get("subject");
					// String.replace substitutes every "[OTP]" occurrence, not just the first.
					subject = subject.replace("[OTP]", String.valueOf(myOtp.getOtpVal()));
					
					String messageBody =(String)json.get("message");
					messageBody = messageBody.replace("[OTP]", String.valueOf(myOtp.getOtpVal()));
					
					logger.info("ResendOtpEmailService: OTP mail prepared");
					// The send result is only logged; the response becomes "OK" regardless of it.
					logger.info("Mail Status: " + mailObj.send(emailsToArr, null, subject, messageBody));
				}
				
				responseBeanObj.setResponseTxt("OK");
			}
		
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}
}
