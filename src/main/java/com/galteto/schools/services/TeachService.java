/*
 * Lists the teachers of the requesting user's school, optionally narrowed by a keyword, and
 * returns them as TeachResponseBean rows inside a ResponsePojo. The school id comes from the
 * SchoolUsers object in the request. The query runs in its own EntityManager transaction, newest
 * first and capped at 500 rows, and each entity is mapped to a display row. The message reports
 * either the count found or "Records Not Found", and the response text becomes "success" even when
 * nothing matches.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.TeachResponseBean;

import java.util.ArrayList;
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
public class TeachService {
	private static final Logger logger = Logger.getLogger(TeachService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(final RequestBeanSchool objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Keyword >> " + objBean.getKeyword());
			// The school scope comes from this SchoolUsers object; a request whose obj is another
			// type throws here and returns "failed".
			SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();

			List<TeachResponseBean> mylist = new ArrayList<TeachResponseBean>();
			logger.info("*********************Teachers******************************");
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			String whereQry = " WHERE schoolId=" + objSUsr.getSchoolId();
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// The keyword is tried against five fields, including accountStatus and role. The
				// same non-empty test at the binding below must match this one, or the query fails
				// on a missing or unexpected parameter.
				whereQry += " AND (loginId LIKE :keyword OR emailId LIKE :keyword OR teacherName LIKE :keyword OR "
						+ "accountStatus LIKE :keyword OR role LIKE :keyword ) ";
			}
			TypedQuery<Teachers> query = entityManager.createQuery(
					"from " + Teachers.class.getName() + whereQry + " order by id desc ",
					Teachers.class);
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			query.setFirstResult(0);
			// At most 500 teachers are returned, the newest by id first.
			query.setMaxResults(500);

			List<Teachers> resultList = query.getResultList();

			logger.info("Teachers resultList Count: " + resultList.size());
			Iterator<Teachers> iterator = resultList.iterator();
			int i = 1;
			while (iterator.hasNext()) {
				Teachers myObj = iterator.next();
				TeachResponseBean responseBeanObj = new TeachResponseBean();
				// id is the 1-based row position, while autoId and teacherId both carry the
				// entity's database id.
				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getId());
				responseBeanObj.setTeacherId(myObj.getId());
				responseBeanObj.setSchoolId(myObj.getSchoolId());
				// Only status 1 maps to "Active" with the checkbox set; any other value, such as
				// 0, maps to "Not Active".
				if(myObj.getAccountStatus() == 1) {
					responseBeanObj.setAccountStatus("Active");
					responseBeanObj.setAccountStatusChk(true);
				}else {
					responseBeanObj.setAccountStatus("Not Active");
					responseBeanObj.setAccountStatusChk(false);
				}
				responseBeanObj.setSchoolName(myObj.getSchoolName());
				responseBeanObj.setLoginId(myObj.getLoginId());
				responseBeanObj.setEmailId(myObj.getEmailId());
				responseBeanObj.setTeacherName(myObj.getTeacherName());			
				responseBeanObj.setRole(myObj.getRole());
				mylist.add(responseBeanObj);
				i++;
			}
			logger.info("Teachers Count: " + mylist.size());
			entityManager.getTransaction().commit();
			entityManager.close();
			// With zero rows, obj is left unset rather than given an empty list, and the message
			// becomes "Records Not Found".
			if(mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}else {
				responseObj.setMessage("Records Not Found");
			}			
			
			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
