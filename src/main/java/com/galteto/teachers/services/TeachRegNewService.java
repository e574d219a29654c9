/*
 * Completes a sign-up after an OTP check. If the token and OTP number match a stored Otp, it looks
 * for a StudentsDetails with the given email and creates one if none exists. A new account also
 * gets a StudentsCourses row built from the first DefaultCourse, and the reply carries a freshly
 * generated login key. The reply says "OK" when an account already existed or was created with an
 * id, and "failed" otherwise. Queries go through an EntityManager opened here, while saves go
 * through the repositories.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.DefaultCourse;
import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.SignupResponseBean;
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
public class TeachRegNewService
{
	
	private static final Logger logger	=	Logger.getLogger(TeachRegNewService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private StudentsDetailsRepository stRepoObj;
	
	@Autowired
	private StudentsCoursesRepository pscRepo;
	
	@Autowired
	private OtpRepository subsRepo;

	public Object execute(RequestBeanTeachers objBean) 
	{
		SignupResponseBean responseBeanObj=new SignupResponseBean();
		
		// Declared outside the try so that the finally block can pass it to General.release after
		// both success and an exception.
		EntityManager entityManager = null;
		try
		{
			responseBeanObj.setResponseTxt("failed");
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// Logs only whether each value was supplied, never the values themselves.
			logger.info("Otp Key provided: "+(objBean.getToken() != null));
			logger.info("Otp Number provided: "+(objBean.getOtpNumber() != null));
			MakeDate makeDateObj = new MakeDate();
			General gen = new General();
			// Looks up the stored Otp with this key and value. The branch below runs only when
			// that record has a positive id.
			Otp subsOtpObj = subsRepo.findFirstByOtpKeyAndOtpVal(objBean.getToken(),objBean.getOtpNumber());
			
			if(subsOtpObj.getId() != null && subsOtpObj.getId() > 0)
			{
				// The email is compared with both studentId and emailId. At most one row is read,
				// and any match is enough to answer "OK" without creating an account.
				TypedQuery<StudentsDetails> query=entityManager.createQuery(
						"from "+StudentsDetails.class.getName()+" where studentId=:emailId OR emailId=:emailId OR phoneNo=:phoneNo ",StudentsDetails.class);
				query.setParameter("emailId" ,objBean.getEmail());
				query.setFirstResult(0);
				query.setMaxResults(1);
				List resultListCat=query.getResultList();
				Iterator iteratorCat=resultListCat.iterator();
				if(iteratorCat.hasNext())
	            {
					// An existing account gets "OK" but no token in the reply.
					responseBeanObj.setResponseTxt("OK");
	            }
				else
				{
					// The login key is two random UUID strings joined together, 36 characters
					// each, so 72 characters in total.
					String loginKey = "";
					loginKey = loginKey + UUID.randomUUID().toString();
					loginKey = loginKey + UUID.randomUUID().toString();
					
					StudentsDetails saveObj = new StudentsDetails();
					
					// The email serves as both the login id and the email id of the new record.
					saveObj.setLoginId(objBean.getEmail());
					saveObj.setEmailId(objBean.getEmail());
					saveObj.setCreatedDateTime(makeDateObj.getCurrentTimeStamp());
					saveObj.setPassword(gen.getMD5Hashing(objBean.getEmail()));
					saveObj.setStatus(1);
					
					// The generated studentId is read from the object that save returns.
					StudentsDetails resultObj = stRepoObj.save(saveObj);
					
					Integer stdId = resultObj.getStudentId();
					
					// Only the first DefaultCourse row is used. With no rows, no course is saved
					// and the sign-up still goes on.
					TypedQuery<DefaultCourse> querySDC=entityManager.createQuery(
							"from "+DefaultCourse.class.getName(),DefaultCourse.class);
					querySDC.setFirstResult(0);
					querySDC.setMaxResults(1);
					
					List resultListSDC=querySDC.getResultList();
					Iterator iteratorSDC=resultListSDC.iterator();
					if(iteratorSDC.hasNext())
					{
						DefaultCourse myObj=(DefaultCourse)iteratorSDC.next();
						MakeDate dateObj = new MakeDate();
						StudentsCourses saveSCObj = new StudentsCourses();
						// The course's templateId comes from the default course's organisationId,
						// and its valid-till date comes from MakeDate called with 10.
						saveSCObj.setTemplateId(myObj.getOrganisationId());
						saveSCObj.setValidTillDate(dateObj.getDateAfterYears(10));
						pscRepo.save(saveSCObj);
					}
					
					// The token and "OK" are set only when save returned a positive studentId.
					if(stdId != null && stdId > 0)
			        {
						responseBeanObj.setToken(loginKey);
						responseBeanObj.setResponseTxt("OK");
			        }
				}
			}
				
			// The commit runs on every path through the try, including when the OTP did not match.
			entityManager.getTransaction().commit();
			entityManager.close();
		} 
		catch(Exception e)
		{
			e.getStackTrace();
		}
		finally
		{
			General.release(entityManager);
		}
		
		return responseBeanObj;
	}

}
