/*
 * Completes a verification step by checking a token and one-time code against stored Otp rows,
 * then makes sure a student record exists for the supplied value. The value is matched against
 * student id, email and mobile. If nothing matches, a new student is created with that value as
 * login id and email, and is linked to the first default course. The response text becomes "OK"
 * both when a student is found and when one is created, but a token is returned only when a
 * student was created.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.DefaultCourse;
import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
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
public class ParentRegNewService {
	private static final Logger logger = Logger.getLogger(ParentRegNewService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private StudentsDetailsRepository stRepoObj;
	@Autowired
	private StudentsCoursesRepository pscRepo;
	@Autowired
	private OtpRepository subsRepo;
	
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		AaRegPntBean objBean = (AaRegPntBean)obj;
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		EntityManager entityManager = null;
		try
		{
			// Any exit that does not reach an "OK" assignment, including a caught exception,
			// reports "failed".
			responseBeanObj.setResponseTxt("failed");
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			MakeDate makeDateObj = new MakeDate();
			General gen = new General();
			
			// This needs a stored row matching both the token and the code. The branch below runs
			// only when that row has a positive id.
			Otp subsOtpObj = subsRepo.findFirstByOtpKeyAndOtpVal(objBean.getToken(), objBean.getOtpNumber());
			if(subsOtpObj.getId()!=null && subsOtpObj.getId()>0) 
			{
				// One parameter is compared with three columns, and the numeric studentId is
				// converted by str(). For example, an input of "42" matches student 42, and also
				// any email or mobile equal to "42".
				TypedQuery<StudentsDetails> query = entityManager.createQuery("from "+StudentsDetails.class.getName()+" where str(studentId)=:emailId OR emailId=:emailId OR mobile=:emailId ",StudentsDetails.class);
				query.setParameter("emailId", objBean.getEmail());
				query.setFirstResult(0);
				query.setMaxResults(1);
				List<StudentsDetails> resultListCat = query.getResultList();
				Iterator<StudentsDetails> iteratorCat = resultListCat.iterator();
				if(iteratorCat.hasNext()) 
				{
					responseBeanObj.setResponseTxt("OK");
				}
				else 
				{
					String loginKey = ((UUID.randomUUID().toString())+(UUID.randomUUID().toString()));
					
					StudentsDetails saveObj = new StudentsDetails(); 
					saveObj.setLoginId(objBean.getEmail());
					saveObj.setEmailId(objBean.getEmail());
					saveObj.setCreatedDateTime(makeDateObj.getCurrentTimeStamp());
					// The new student's stored password is the MD5 hash of the email value itself.
					saveObj.setPassword(gen.getMD5Hashing(objBean.getEmail()));
					saveObj.setStatus(1);
					StudentsDetails resultObj = stRepoObj.save(saveObj);
					Integer stdId = resultObj.getStudentId();
					
					//Assign the default course//
					TypedQuery<DefaultCourse> querySDC = entityManager.createQuery("from "+DefaultCourse.class.getName(),DefaultCourse.class);
					querySDC.setFirstResult(0);
					querySDC.setMaxResults(1);
					List<DefaultCourse> resultListSDC = querySDC.getResultList();
					Iterator<DefaultCourse> iteratorSDC = resultListSDC.iterator();
					if(iteratorSDC.hasNext()) 
					{
						DefaultCourse myObj = iteratorSDC.next();
						
						MakeDate dateObj = new MakeDate();
						StudentsCourses saveSCObj = new StudentsCourses();
						saveSCObj.setStudentId(stdId);
						// The course template id is taken from the default course's organisation
						// id. Access is set to expire ten years from now via
						// MakeDate.getDateAfterYears.
						saveSCObj.setTemplateId(myObj.getOrganisationId());
						saveSCObj.setValidTillDate(dateObj.getDateAfterYears(10));
						pscRepo.save(saveSCObj);
					}//END default course//
					
					// The token and "OK" depend only on the new student id, so they are set even
					// when no default course exists.
					if(stdId!=null && stdId>0) 
					{
						responseBeanObj.setToken(loginKey);
						responseBeanObj.setResponseTxt("OK");
					}
				}
			}
			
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
