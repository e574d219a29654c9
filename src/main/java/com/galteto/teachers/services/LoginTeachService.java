/*
 * Authenticates a teacher either by a stored login token or by an identifier and password, and
 * returns a bean describing that teacher. execute hashes any supplied password; when only a token
 * is sent, it loads the teacher holding that token and copies that row's login id and stored hash
 * into the request, so both paths end in the same credential query. On a match it issues a new
 * token and sets it on the managed entity so the commit persists it. It then writes the teacher as
 * JSON and the token to per-login files under the configured absolutePath directory.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Teachers;
import com.galteto.teachers.beans.LoginTeachResBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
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
import org.springframework.stereotype.Service;

@Service
public class LoginTeachService {

	private static final Logger logger = Logger.getLogger(LoginTeachService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private Environment env;

	public Object execute(RequestBeanTeachers objBean) {

		LoginTeachResBean loginResponseBeanObj = new LoginTeachResBean();
		try {
			
			// Preset so that early returns and exceptions both leave the response at "failed";
			// only a successful credential match changes it to "OK".
			loginResponseBeanObj.setResponseTxt("failed");
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			General gen = new General();
			
			// An empty password is left as an empty string rather than null, so it still disables
			// the token branch below and reaches the credential query as "".
			if (objBean.getPassword() != null && objBean.getPassword().length() > 0) {
				objBean.setPassword(gen.getMD5Hashing(objBean.getPassword()));
			}

			// The token path runs only when neither userId nor password was sent. The password
			// copied from the row is already hashed, which is the form the credential query
			// compares against.
			if (objBean.getToken() != null && objBean.getToken().length() > 0 && objBean.getUserId() == null
					&& objBean.getPassword() == null) {

				logger.info("Token login requested");

				TypedQuery<Teachers> query = entityManager
						.createQuery("from " + Teachers.class.getName() + " where loginToken=:loginToken ",
								Teachers.class);

				query.setParameter("loginToken", objBean.getToken());
				query.setFirstResult(0);
				// With no order by clause, which row is returned when several teachers share a
				// token is left to the database.
				query.setMaxResults(1);

				List<?> resultList = query.getResultList();

				Iterator<?> iterator = resultList.iterator();
				if (iterator.hasNext()) {
					Teachers myObj = (Teachers) iterator.next();
					logger.info("loginId: " + myObj.getLoginId());
					objBean.setUserId(myObj.getLoginId());
					objBean.setPassword(myObj.getPassword());
				}
			}

			// Reached with a null when the token matched no teacher, or when the request carried
			// neither full credentials nor a token.
			if (objBean.getUserId() == null || objBean.getPassword() == null) {
				return loginResponseBeanObj;
			}

			// The one identifier may be a login id, a mobile number or an email address; only rows
			// with accountStatus 1 qualify, and only the first result is used.
			TypedQuery<Teachers> queryTeach = entityManager.createQuery(
					"from " + Teachers.class.getName()
							+ " where (loginId=:loginId OR mobile=:loginId OR emailId=:loginId) AND password=:password AND accountStatus=1 ",
					Teachers.class);

			queryTeach.setParameter("loginId", objBean.getUserId());
			queryTeach.setParameter("password", objBean.getPassword());

			List<?> resultListTeach = queryTeach.getResultList();

			Iterator<?> iteratorTeach = resultListTeach.iterator();
			if (iteratorTeach.hasNext()) {
				Teachers myObj = (Teachers) iteratorTeach.next();

				loginResponseBeanObj.setRegBy(myObj.getRegBy());
				loginResponseBeanObj.setTeacherId(myObj.getId());
				loginResponseBeanObj.setLoginId(myObj.getLoginId());
				loginResponseBeanObj.setSchoolId(myObj.getSchoolId());
				loginResponseBeanObj.setSchoolName(myObj.getSchoolName());
				loginResponseBeanObj.setEmailId(myObj.getEmailId());
				loginResponseBeanObj.setTeacherName(myObj.getTeacherName());
				loginResponseBeanObj.setRole(myObj.getRole());

				// Two random UUID strings of 36 characters each give a 72-character token.
				loginResponseBeanObj.setToken(UUID.randomUUID().toString() + UUID.randomUUID().toString());
				// Replaces the previous token on the row, so after the commit an older token no
				// longer finds this teacher in the token branch.
				myObj.setLoginToken(loginResponseBeanObj.getToken());
				
				//Re-writing teacher data on server against loginId
				Gson gson = new Gson();
				InputOutputToFile fileObj = new InputOutputToFile(); 
				// The file is named teacher_<loginId>.json and is overwritten on each successful
				// login.
				String absolutePathFile = env.getProperty("absolutePath")+"/teacher_"+myObj.getLoginId()+".json";
				fileObj.overWriteToFile(gson.toJson(myObj), absolutePathFile);
				
				//Generating token file per device and loginId
				String sessionFile = env.getProperty("absolutePath") + "/token_" +String.valueOf(objBean.getDevice()).replaceAll("[/\\\\]|\\.\\.", "_")+"_"+ myObj.getLoginId() + ".txt";
				// The device value passes through String.valueOf, so a null device becomes "null".
				// Slashes, backslashes and ".." are replaced with "_"; for example "../a" becomes
				// "__a", so the device part adds no directory separators.
				logger.info("Login Token File: " + sessionFile);
				InputOutputToFile iofileObj = new InputOutputToFile();
				iofileObj.overWriteToFile(loginResponseBeanObj.getToken(), sessionFile);
				
				loginResponseBeanObj.setResponseTxt("OK");
				
				
				logger.info("**************************************************************");
				logger.info("LoginTeachService successfully ("+myObj.getRole()+") Id: " + objBean.getUserId() );
				logger.info("**************************************************************");
			}

			logger.info("LoginTeachService UserId: " + objBean.getUserId());
			
			// The commit is what stores the new login token set on the matched entity.
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return loginResponseBeanObj;
	}
}
