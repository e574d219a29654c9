/*
 * Logs a parent in and returns a new login token along with the parent's children and each child's
 * courses. A request that carries only a token is first turned into credentials by copying the
 * mobile and stored password of the parent that owns that token. Both kinds of login then share
 * one credential query. On a match, the code sets a new token on the parent row and writes a JSON
 * copy of the parent and a token file under the "absolutePath" directory. It then builds the
 * children and course lists. One entity manager and transaction cover every query, and the commit
 * saves the new token.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.entity.ParentsChildren;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.beans.StudentCoursePBean;
import com.galteto.pojo.response.LoginParentsPojo;
import com.galteto.pojo.response.ParentsChildrenPojo;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;
import com.google.gson.Gson;

import java.util.ArrayList;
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
public class ParentsLoginService {

	private static final Logger logger = Logger.getLogger(ParentsLoginService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private Environment env;

	public Object execute(RequestBeanParents objBean) {
		ParentsResponse responseObj = new ParentsResponse();
		EntityManager entityManager = null;
		try {

			// The response stays "failed" unless a parent matches below, so a token or credential
			// with no match returns failed with no object or list.
			responseObj.setResponseTxt("failed");

			logger.info("UserId: " + objBean.getUserId());

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			General gen = new General();

			// The supplied password is hashed first so that it can be compared with the stored
			// hashed value in the credential query.
			if (objBean.getPassword() != null && objBean.getPassword().length() > 0) {
				objBean.setPassword(gen.getMD5Hashing(objBean.getPassword()));
			}

			// Token-only login: take the credentials of the parent that owns the token
			if (objBean.getToken() != null && objBean.getToken().length() > 0 && objBean.getUserId() == null
					&& objBean.getPassword() == null) {
				logger.info("Token login requested");

				TypedQuery<Parents> query = entityManager.createQuery(
						" from " + Parents.class.getName() + " " + " where loginToken=:loginToken ", Parents.class);
				query.setParameter("loginToken", objBean.getToken());
				query.setFirstResult(0);
				query.setMaxResults(1);

				List<?> resultList = query.getResultList();
				for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
					Parents myObj = (Parents) iterator.next();
					logger.info("Mobile: " + myObj.getMobile());

					// Only the mobile is copied as the user id. The stored password is copied as
					// it is, and because the password was null the hashing step above did not run,
					// so the stored value matches itself in the query below.
					objBean.setUserId(myObj.getMobile());
					objBean.setPassword(myObj.getPassword());
					break;
				}

			}

			// If the token lookup found nothing, the user id is still null, so this block is
			// skipped and the result stays "failed". Only parents with accountStatus 1 can match,
			// by either mobile or email.
			if (objBean.getUserId() != null && objBean.getPassword() != null) {
				TypedQuery<Parents> queryTeach = entityManager.createQuery(
						" from " + Parents.class.getName()
								+ " where (mobile=:userId OR emailId=:userId) AND password=:password AND accountStatus=1 ",
						Parents.class);
				queryTeach.setParameter("userId", objBean.getUserId());
				queryTeach.setParameter("password", objBean.getPassword());

				List<?> resultListTeach = queryTeach.getResultList();
				for (Iterator<?> iteratorTeach = resultListTeach.iterator(); iteratorTeach.hasNext();) {
					Parents myObj = (Parents) iteratorTeach.next();
					LoginParentsPojo beanLgnObj = new LoginParentsPojo();

					beanLgnObj.setParentId(myObj.getParentId());
					beanLgnObj.setFullName(myObj.getFullName());
					// The token is two random UUID strings joined together, 72 characters in all.
					// Setting it on the managed entity means the commit saves it as the parent's
					// new login token.
					beanLgnObj.setToken(UUID.randomUUID().toString() + "" + UUID.randomUUID().toString());
					myObj.setLoginToken(beanLgnObj.getToken());
					// For example, parentId 42 gives "login42", so the files become
					// parent_login42.json and token_<device>_login42.txt.
					String loginId = "login" + myObj.getParentId();
					beanLgnObj.setLoginId(loginId);

					Gson gson = new Gson();

					InputOutputToFile fileObj = new InputOutputToFile();
					String absolutePathFile = env.getProperty("absolutePath") + "/parent_" + loginId + ".json";
					// The parent is serialized after its token is set, so the JSON file holds the
					// new token.
					fileObj.overWriteToFile((gson.toJson(myObj)), absolutePathFile);

					// Slashes and backslashes in the device are replaced by "_" so the device
					// value stays within one file name. A null device becomes the text "null".
					String sessionFile = env.getProperty("absolutePath") + "/token_"
							+ String.valueOf(objBean.getDevice()).replaceAll("[/\\\\]", "_") + "_"
							+ loginId + ".txt";
					logger.info("Login Token File: " + sessionFile);

					InputOutputToFile iofileObj = new InputOutputToFile();
					iofileObj.overWriteToFile(beanLgnObj.getToken(), sessionFile);

					responseObj.setObj(beanLgnObj);

					List<ParentsChildrenPojo> children = new ArrayList<ParentsChildrenPojo>();
					TypedQuery<ParentsChildren> queryCh = entityManager
							.createQuery(" from " + ParentsChildren.class.getName() + " "
									+ " where parentId=:parentId ", ParentsChildren.class);
					queryCh.setParameter("parentId", myObj.getParentId());
					queryCh.setFirstResult(0);
					// At most 10 children are returned, and their ids are numbered 1, 2, 3… in the
					// order the query returns them.
					queryCh.setMaxResults(10);

					List<?> resultCh = queryCh.getResultList();
					int i = 1;
					for (Iterator<?> iteratorCh = resultCh.iterator(); iteratorCh.hasNext();) {
						ParentsChildren myChObj = (ParentsChildren) iteratorCh.next();
						ParentsChildrenPojo beanChObj = new ParentsChildrenPojo();

						beanChObj.setId(i);
						beanChObj.setStudentLoginId(myChObj.getStudentLoginId());
						beanChObj.setFullName(myChObj.getFullName());

						List<StudentCoursePBean> studentCourses = new ArrayList<StudentCoursePBean>();
						TypedQuery<StudentsCourses> queryCors = entityManager
								.createQuery(" from " + StudentsCourses.class.getName() + " "
										+ " where studentId IN (select s.studentId from StudentsDetails s where s.loginId=:loginId) ", StudentsCourses.class);
						queryCors.setParameter("loginId", myChObj.getStudentLoginId());
						queryCors.setFirstResult(0);
						// Courses are found through the child's student login id, capped at 20 per
						// child, and a child with none gets an empty list.
						queryCors.setMaxResults(20);

						List<?> resultCors = queryCors.getResultList();
						for (Iterator<?> iteratorCors = resultCors.iterator(); iteratorCors.hasNext();) {
							StudentsCourses myCorsObj = (StudentsCourses) iteratorCors.next();
							StudentCoursePBean corsChObj = new StudentCoursePBean();
							corsChObj.setCourseId(myCorsObj.getCourseId());
							corsChObj.setCourseTitle(myCorsObj.getCourseTitle());
							corsChObj.setTemplateId(myCorsObj.getTemplateId());
							studentCourses.add(corsChObj);
						}

						beanChObj.setCourses(studentCourses);
						children.add(beanChObj);

						i++;
					}

					responseObj.setList(children);

					responseObj.setResponseTxt("success");
					logger.info("**************************************************************");
					logger.info("Login Successfully: " + objBean.getUserId());
					logger.info("**************************************************************");
					// Only the first matching parent is used, even if a mobile or email matches
					// several rows.
					break;
				}

			}

			// The commit writes the new login token to the parent row.
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}
}
