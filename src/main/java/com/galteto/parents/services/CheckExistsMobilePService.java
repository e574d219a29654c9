/*
 * Works like the email check, but for mobile numbers. It looks for a parent with the given mobile
 * and answers "MobileExists" if one is found. Otherwise it saves a one-time code under a random
 * token, sends the code by SMS, and returns the token with "success". The lookup runs inside a
 * transaction opened on a fresh EntityManager, while the code row is saved through OtpRepository.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
import com.galteto.util.module.SendSMS;
import com.galteto.util.module.SendSMSBean;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class CheckExistsMobilePService {
	private static final Logger logger = Logger.getLogger(CheckExistsMobilePService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private OtpRepository subsRepo;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		AaRegPntBean objBean = (AaRegPntBean)obj;
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		try
		{
			responseBeanObj.setResponseTxt("failed");
			logger.info("Mobile: "+objBean.getMobile());
			// A null mobile returns "failed" before any EntityManager is created.
			if(objBean.getMobile()==null) 
			{
				return responseBeanObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			TypedQuery<Parents> query = entityManager.createQuery("from "+Parents.class.getName()+" where mobile=:mobile ",Parents.class);
			query.setParameter("mobile", objBean.getMobile());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<Parents> resultListCat = query.getResultList();
			Iterator<Parents> iteratorCat = resultListCat.iterator();
			
			if(iteratorCat.hasNext()) 
			{
				responseBeanObj.setResponseTxt("MobileExists");
			}
			else 
			{
				General gen = new General();
				MakeDate dateObj = new MakeDate();
				String token = ((UUID.randomUUID().toString())+(UUID.randomUUID().toString()));
				// The code comes from General.getRandomNumber with these two bounds, the same
				// bounds the email check uses.
				Integer otpNumber = gen.getRandomNumber(101914, 998765);
				Otp saveObj = new Otp(); 
				saveObj.setOtpKey(token);
				saveObj.setOtpVal(otpNumber);
				saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());
				subsRepo.save(saveObj);
			
				// The token is set before the SMS is sent. If sending fails, the response holds
				// the token but is still marked "failed".
				responseBeanObj.setToken(token); 
				
				//SMS Sending//	
				SendSMSBean smsBean = new SendSMSBean();
				smsBean.setMobile(objBean.getMobile());
				smsBean.setOtpNumber(otpNumber);
				smsBean.setWebsiteName("EaseToLearn");
				SendSMS sendSMSObj = new SendSMS();
				sendSMSObj.OTP(smsBean);
				//End SMS Code//
				
				responseBeanObj.setResponseTxt("success");
			}
			
			// If an exception is thrown earlier, these lines are skipped and the response keeps
			// whatever text was last set.
			entityManager.getTransaction().commit();
			entityManager.close();
		}
		catch(Exception e) 
		{
			e.getStackTrace();
		}
		return responseBeanObj;
	}
}
