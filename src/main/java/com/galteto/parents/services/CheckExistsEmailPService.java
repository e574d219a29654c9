/*
 * Checks whether a parent already uses an email address and, if not, starts email verification. It
 * stores a one-time code under a random token, mails the code using a classpath template, and
 * returns the token. The caller later needs both the token and the mailed code to match the stored
 * Otp row. Results are reported as the response text "failed", "EmailExists" or "success".
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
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
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class CheckExistsEmailPService {
	private static final Logger logger = Logger.getLogger(CheckExistsEmailPService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private OtpRepository subsRepo;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		AaRegPntBean objBean = (AaRegPntBean)obj;
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		EntityManager entityManager = null;
		try
		{
			// Starts as "failed", so an early return or any caught exception reports failure.
			responseBeanObj.setResponseTxt("failed");
			if(objBean.getEmail()==null) 
			{
				return responseBeanObj;
			}
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			logger.info("Email: "+objBean.getEmail());
			// Only whether a row exists matters, so the query below is capped at one row.
			TypedQuery<Parents> query = entityManager.createQuery("from "+Parents.class.getName()+" where emailId=:email ",Parents.class);
			query.setParameter("email", objBean.getEmail());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<Parents> resultListCat = query.getResultList();
			Iterator<Parents> iteratorCat = resultListCat.iterator();
			if(iteratorCat.hasNext()) 
			{
				responseBeanObj.setResponseTxt("EmailExists");
			}
			else 
			{
				General gen = new General();
				MakeDate dateObj = new MakeDate();
				// Two random UUID strings are joined into one 72-character key, which the caller
				// must send back together with the code.
				String token = ((UUID.randomUUID().toString())+(UUID.randomUUID().toString()));
				Integer otpNumber = gen.getRandomNumber(101914, 998765);
				
				Otp saveObj = new Otp(); 
				saveObj.setOtpKey(token);
				saveObj.setOtpVal(otpNumber);
				saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());
				// The code is saved before the mail goes out. A later mail or template error
				// therefore still leaves a stored row, while the response stays "failed" and has
				// no token.
				subsRepo.save(saveObj);
				
				//Email Sending//
				SendGridMail mailObj = new SendGridMail();
				String[] emailsToArr = {objBean.getEmail()};
				
				URL url = getClass().getResource("/verify-email.json");
				String absoluteDiskPath = url.getPath();
				JSONParser jsonParser = new JSONParser();
				InputStreamReader reader = new InputStreamReader(url.openStream());
				//Read JSON file
				Object objJson = jsonParser.parse(reader);			 
				JSONObject json = (JSONObject) objJson;
				 
				String subject = (String)json.get("subject");
				// Every [OTP] placeholder in the template's subject and message is replaced by the
				// code. For example, a subject of "Code [OTP]" with code 345678 becomes "Code
				// 345678".
				subject = subject.replace("[OTP]", otpNumber.toString());
				String messageBody = (String)json.get("message");
				messageBody = messageBody.replace("[OTP]", otpNumber.toString());
				
				logger.info("Mail Status: "+mailObj.send(emailsToArr, null, subject, messageBody));  	
					
				// The token and "success" are set only after the mail call returns, so they always
				// appear together.
				responseBeanObj.setToken(token);
				responseBeanObj.setResponseTxt("success");
			}
			
			entityManager.getTransaction().commit();
			entityManager.close();
		}
		catch(Exception e) 
		{
			logger.error("Error while checking email: "+objBean.getEmail(), e);
		}
		finally
		{
			General.release(entityManager);
		}
		return responseBeanObj;
	}
}
