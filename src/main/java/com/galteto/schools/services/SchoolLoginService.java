/*
 * Logs a school user in by email and password, issues a random token and writes session data to
 * files. execute needs a user id and a password, and a device value that passes
 * General.isSafeSegment. It then looks for an active user whose stored hash matches. On a match it
 * fills a SchoolLoginPojo, writes the user as JSON and the token to files under the "absolutePath"
 * property, and sets "OK". Without a match the text stays "failed". Exceptions are caught and the
 * response is returned as it stands.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.Schools;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolLoginPojo;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class SchoolLoginService {
	
	private static final Logger logger = Logger.getLogger(SchoolLoginService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolsRepository scRepo;
	
	@Autowired
	private Environment env;
	

	public Object execute(RequestBeanSchool objBean) throws ChangeSetPersister.NotFoundException {

		ResponsePojo responseObj = new ResponsePojo();

		try {
			
			SchoolLoginPojo loginResponseBeanObj = new SchoolLoginPojo();

			responseObj.setResponseTxt("failed");

			if (objBean.getUserId() == null || objBean.getPassword()== null) {
				return responseObj;
			}
			
			// The device value becomes part of a file name below, so it is checked before any path
			// is built.
			if (!General.isSafeSegment(objBean.getDevice())) {
				return responseObj;
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			General gen = new General();
			
			TypedQuery<SchoolUsers> queryTeach = entityManager.createQuery("from "+ SchoolUsers.class.getName() +" where emailId=:emailId AND password=:password AND status=1 " , SchoolUsers.class);
			queryTeach.setParameter("emailId", objBean.getUserId());
			// The plain password is hashed the same way as at creation, so the query compares hash
			// to hash.
			queryTeach.setParameter("password", gen.getMD5Hashing(objBean.getPassword()));
			List<?> resultListTeach= queryTeach.getResultList();
			Iterator<?> iteratorTeach=resultListTeach.iterator();
			// Only the first matching row is used; any further rows are ignored.
			if(iteratorTeach.hasNext()){
				SchoolUsers myObj = (SchoolUsers)iteratorTeach.next();
				
				loginResponseBeanObj.setEmailId(myObj.getEmailId());
				loginResponseBeanObj.setFullName(myObj.getFullName());
				loginResponseBeanObj.setRole(myObj.getRole());
				loginResponseBeanObj.setSchoolId(myObj.getSchoolId());
				loginResponseBeanObj.setSchoolName(myObj.getSchoolName());
				
				// With a school id, the school row is fetched for its website id. If no row comes
				// back, the call on null throws, and the catch leaves the response at "failed".
				if(myObj.getSchoolId()!=null) {
					Schools mySchool = scRepo.findWebsiteIdBySchoolId(myObj.getSchoolId());
					loginResponseBeanObj.setWebsiteId(mySchool.getWebsiteId());
				}
				
				// Two random UUID strings of 36 characters each give a 72-character token.
				loginResponseBeanObj.setToken(UUID.randomUUID().toString()+UUID.randomUUID().toString());
				// A user with id 7 gets the login id "school7", which names both files written
				// below.
				loginResponseBeanObj.setLoginId("school"+myObj.getId());
				
				Gson gson = new Gson();
				InputOutputToFile fileObj = new InputOutputToFile();
				// With absolutePath "/data" and login id "school7", this becomes
				// "/data/academy_school7.json".
				String absolutePathFile = env.getProperty("absolutePath") + "/academy_"+loginResponseBeanObj.getLoginId()+".json";
				fileObj.overWriteToFile(gson.toJson(myObj), absolutePathFile);
				
				// For device "web" the path is "/data/token_web_school7.txt". Overwriting means a
				// new login on the same device replaces the earlier token.
				String sessionFile = env.getProperty("absolutePath") + "/token_"+objBean.getDevice()+"_"+loginResponseBeanObj.getLoginId()+".txt";
				logger.info("Login Token File: " + sessionFile);
				
				InputOutputToFile iofileObj = new InputOutputToFile();
				iofileObj.overWriteToFile(loginResponseBeanObj.getToken(), sessionFile);
				
				responseObj.setObj(loginResponseBeanObj);
				responseObj.setResponseTxt("OK");
				

				logger.info("**************************************************************");
				logger.info("SchoolLoginService successfully Login Id: "+ objBean.getUserId());
				logger.info("**************************************************************");
				
			}
			
			logger.info("UserId: "+ objBean.getUserId());

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;

	}

}
