/*
 * Resends a signup OTP by SMS unless the mobile number is already on a student record. The OTP is
 * found by the request token. Its value goes into a SendSMSBean with the mobile and a fixed
 * website name, and SendSMS sends it. The response text is "MobileExists", "OK" or "failed".
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
import com.galteto.util.module.SendSMS;
import com.galteto.util.module.SendSMSBean;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class ResendOtpMobilePntService {

	private static final Logger logger = Logger.getLogger(ResendOtpMobilePntService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		AaRegPntBean objBean = (AaRegPntBean) obj;
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		try {
			responseBeanObj.setResponseTxt("failed");

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			logger.info("Token: " + objBean.getToken());

			// The existing-number check searches StudentsDetails by mobile. A match gives
			// "MobileExists" and sends nothing.
			TypedQuery<StudentsDetails> query = entityManager.createQuery(
					" from " + StudentsDetails.class.getName() + " " + " where mobile=:mobile ", StudentsDetails.class);
			query.setParameter("mobile", objBean.getMobile());
			query.setFirstResult(0);
			query.setMaxResults(1);

			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				responseBeanObj.setResponseTxt("MobileExists");
			} else {
				TypedQuery<Otp> queryOtp = entityManager.createQuery(
						" from " + Otp.class.getName() + " " + " where otpKey=:token ", Otp.class);
				queryOtp.setParameter("token", objBean.getToken());
				queryOtp.setFirstResult(0);
				queryOtp.setMaxResults(1);

				List<?> resultListOtp = queryOtp.getResultList();
				// At most one OTP row is read. If none matches the token, no SMS is sent.
				for (Iterator<?> iteratorOtp = resultListOtp.iterator(); iteratorOtp.hasNext();) {
					Otp myOtp = (Otp) iteratorOtp.next();

					SendSMSBean smsBean = new SendSMSBean();
					smsBean.setMobile(objBean.getMobile());
					smsBean.setOtpNumber(myOtp.getOtpVal());
					smsBean.setWebsiteName("EaseToLearn");
					new SendSMS().OTP(smsBean);
				}

				// "OK" is set whether or not an OTP was found and sent.
				responseBeanObj.setResponseTxt("OK");
			}

			// The transaction only wraps the reads, and any exception from the queries or the SMS
			// call leaves the response "failed".
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			logger.error("Error while resending OTP to mobile", e);
		}
		return responseBeanObj;
	}
}
