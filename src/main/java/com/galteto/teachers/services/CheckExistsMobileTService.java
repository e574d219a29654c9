/*
 * Checks whether a mobile number already belongs to a teacher and, if not, starts phone
 * verification. It saves an Otp row keyed by a random token, sends the code by SMS, and returns
 * the token. A null mobile returns "failed" before any entity manager is opened, and any exception
 * is caught so the bean is returned as it stands.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.SignupResponseBean;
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
import org.springframework.stereotype.Service;

@Service
public class CheckExistsMobileTService {
	private static final Logger logger = Logger.getLogger(CheckExistsMobileTService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private OtpRepository subsRepo;

	public Object execute(RequestBeanTeachers objBean) {
		SignupResponseBean responseBeanObj = new SignupResponseBean();
		try {
			responseBeanObj.setResponseTxt("failed");
			if (objBean.getMobile() == null) {
				return responseBeanObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			logger.info("Mobile: " + objBean.getMobile());

			TypedQuery<Teachers> query = entityManager.createQuery(
					"from " + Teachers.class.getName() + " where mobile=:mobile ", Teachers.class);
			query.setParameter("mobile", objBean.getMobile());
			query.setFirstResult(0);
			// A single row is enough to prove the number is taken.
			query.setMaxResults(1);

			List resultListCat = query.getResultList();
			Iterator iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				// A match creates no Otp and sends nothing.
				responseBeanObj.setResponseTxt("MobileExists");
			} else {

				General gen = new General();
				MakeDate dateObj = new MakeDate();

				// Two 36-character UUID strings give a 72-character token, used both as the Otp
				// row key and as the value returned to the client.
				String token = UUID.randomUUID().toString() + UUID.randomUUID().toString();
				Integer otpNumber = gen.getRandomNumber(101914, 998765);

				Otp saveObj = new Otp();
				saveObj.setOtpKey(token);
				saveObj.setOtpVal(otpNumber);
				saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());

				subsRepo.save(saveObj);
				// The token is set before the SMS is sent, so if sending throws, the response
				// carries a token while responseTxt stays "failed".
				responseBeanObj.setToken(token);

				SendSMSBean smsBean = new SendSMSBean();
				smsBean.setMobile(objBean.getMobile());
				smsBean.setOtpNumber(otpNumber);
				smsBean.setWebsiteName("DemoTutor");

				// The SMS bean carries the mobile, the code and the fixed site name set above.
				new SendSMS().OTP(smsBean);

				responseBeanObj.setResponseTxt("success");
			}
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}

}
