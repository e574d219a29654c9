/*
 * Resends an OTP by SMS for a signup. execute looks up StudentsDetails by the request's mobile
 * number and answers "MobileExists" on a hit. Otherwise it loads the Otp row keyed by the request
 * token and, if found, sends its value through SendSMS. "OK" is returned whether or not an Otp
 * matched; the entity manager is released in finally through General.release.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.SignupResponseBean;
import com.galteto.util.module.SendSMS;
import com.galteto.util.module.SendSMSBean;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResendOtpMobileTeachService {

	private static final Logger logger = Logger.getLogger(ResendOtpMobileTeachService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanTeachers objBean) {

		SignupResponseBean responseBeanObj = new SignupResponseBean();
		// Declared outside the try so that the finally block can release it even when a query
		// throws.
		EntityManager entityManager = null;
		try {
			responseBeanObj.setResponseTxt("failed");
			

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			logger.info("Token: " + objBean.getToken());
			

			TypedQuery<StudentsDetails> query = entityManager
					.createQuery("from " + StudentsDetails.class.getName() + " where mobile=:phoneNo ",
							StudentsDetails.class);
			
			query.setParameter("phoneNo", objBean.getMobile());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<?> resultListCat = query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				responseBeanObj.setResponseTxt("MobileExists");
				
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
					
					SendSMSBean smsBean = new SendSMSBean();
					smsBean.setMobile(objBean.getMobile());
					smsBean.setOtpNumber(myOtp.getOtpVal());
					// The website name is fixed and does not come from the request.
					smsBean.setWebsiteName("EaseToLearn");
					new SendSMS().OTP(smsBean);
				}
				
				// Set even when no Otp matched the token and no SMS was sent.
				responseBeanObj.setResponseTxt("OK");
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
