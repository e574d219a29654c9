/*
 * Changes a student's stored mobile number after an OTP check passes. The Otp row must match both
 * the request token and the OTP value, and SendOtpMobileService.isTokenOf must link the token to
 * the new mobile. Only then is the student loaded by id in a new transaction and given the new
 * mobile. The caller reads the outcome from the response text: "failed", "InvalidOTP" or
 * "success".
 */
package com.galteto.students.backups;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.SendOtpMobileService;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileUpdateService {
	private static final Logger logger = Logger.getLogger(MobileUpdateService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private OtpRepository subsRepo;

	public Object execute(RequestStudentPreLogin objBean) {
		ResponsePojo responseObj = new ResponsePojo();

		try {

			// Set first so the early returns for a null mobile, OTP or token, and any caught
			// exception, all report "failed".
			responseObj.setResponseTxt("failed");
			logger.info("Mobile: " + objBean.getMobile());
			logger.info("Token: " + objBean.getToken());
			if (objBean.getMobile() == null) {
				return responseObj;
			} else if (objBean.getOtpNumber() == null) {
				return responseObj;
			} else if (objBean.getToken() == null) {
				return responseObj;
			}

			Otp subsOtpObj = subsRepo.findFirstByOtpKeyAndOtpVal(objBean.getToken(), objBean.getOtpNumber());
            logger.info("subsOtpObj: " + subsOtpObj);
            // An Otp row with a null or non-positive id counts as no match, as does an empty
            // mobile.
            if(subsOtpObj != null && subsOtpObj.getId() != null && subsOtpObj.getId() > 0 && objBean.getMobile() != null && objBean.getMobile().length() > 0 && SendOtpMobileService.isTokenOf(objBean.getToken(), objBean.getMobile())) {
            	
            	StudentsDetails studentObj = (StudentsDetails)objBean.getObj();
            	EntityManager entityManager = entityManagerFactory.createEntityManager();
    			entityManager.getTransaction().begin();
    			
    			// The found entity is managed, so the setter alone is written to the database at
    			// commit, with no merge needed.
    			StudentsDetails findObj = entityManager.find(com.galteto.hibernate.entity.StudentsDetails.class, studentObj.getStudentId());
    			findObj.setMobile(objBean.getMobile());
    			
    			entityManager.getTransaction().commit();
    			entityManager.close();
    			
    			responseObj.setResponseTxt("success");
            	
            } else {
            	responseObj.setResponseTxt("InvalidOTP");
            }
            
		} catch (Exception e) {
			e.getStackTrace();
		}
		
		return responseObj;
	}



}
