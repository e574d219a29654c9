/*
 * Lists teacher records for an admin screen, newest id first and capped at 500 rows. An optional
 * keyword is matched as a substring against school name, login id, email, mobile and teacher name.
 * Each entity is copied into a TeachersPojo, and the list and a count message go into a
 * ResponsePojo. The response text reads "success" only once mapping has finished. The entity
 * manager is released in finally on every path.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Teachers;
import com.galteto.util.system.General;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TeachersPojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.MakeDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeachersAdmService {
	private static final Logger logger = Logger.getLogger(TeachersAdmService.class);
	
    @Autowired EntityManagerFactory entityManagerFactory;
		
	public Object execute(RequestBeanTeachers objBean){
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// Preset so that an exception thrown before the results are built leaves the caller
			// with "failed".
			responseObj.setResponseTxt("failed");
			logger.info("Keyword >> "+objBean.getKeyword());
			
			List<TeachersPojo> mylist = new ArrayList<>();
			
			MakeDate mkdateObj = new MakeDate();
			entityManager= this.entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			String whereQry = " WHERE 1=1 ";
			
			if (objBean.getKeyword()!=null && objBean.getKeyword().length()>0) {
				whereQry += " AND (schoolName LIKE :keyword OR loginId LIKE :keyword OR emailId LIKE :keyword OR mobile LIKE :keyword OR teacherName LIKE :keyword ) ";
			}	
				
			TypedQuery<Teachers> query = entityManager.createQuery("from "+Teachers.class.getName()+whereQry+" order by id desc ", Teachers.class);
			
			// This must repeat the check above exactly: :keyword can only be bound when the clause
			// naming it was appended, otherwise setParameter throws.
			if (objBean.getKeyword()!=null && objBean.getKeyword().length()>0) {
				// Wraps the keyword for a substring match, e.g. "abc" becomes "%abc%", which
				// matches "xabcx".
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}	
			
			query.setFirstResult(0);
			// Only the first 500 rows are fetched, so the "Total Found" message counts at most
			// 500.
			query.setMaxResults(500);
			
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			int i =1;
	        while(iteratorCat.hasNext()) {
	        	Teachers myObj=(Teachers)iteratorCat.next();
	        	TeachersPojo responseBeanObj = new TeachersPojo();
	        	// A 1-based display position, not the database key; e.g. the third row gets 3
	        	// while setAutoId carries the real id.
	        	responseBeanObj.setId(i);
	        	responseBeanObj.setAutoId(myObj.getId());
	        	// Any status other than 1 maps to "Inactive"; a null status throws here and the
	        	// call returns "failed".
	        	if(myObj.getAccountStatus().intValue()==1)
	        		responseBeanObj.setAccountStatus("Active");
	        	else
	        		responseBeanObj.setAccountStatus("Inactive");	

	        	responseBeanObj.setMobile(myObj.getMobile());
	        	responseBeanObj.setLoginId(myObj.getLoginId());
	        	responseBeanObj.setEmailId(myObj.getEmailId());
	        	responseBeanObj.setTeacherName(myObj.getTeacherName());
	        	responseBeanObj.setSchoolId(myObj.getSchoolId());
	        	responseBeanObj.setSchoolName(myObj.getSchoolName());
	        	
	        	if(myObj.getCreatedDateTime()!=null) {
	        		responseBeanObj.setCreatedDateTime(mkdateObj.dateToString(myObj.getCreatedDateTime(),"dd-MM-yyyy HH:mm:ss"));
	        	}	        	
	        	
	        	mylist.add(responseBeanObj);	
	        	i=i+1;	
	        }			
			
			// An empty result is still a success, with no list set and only the "Records Not
			// Found" message.
			if(mylist!=null && mylist.size()>0) {		
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}
			else {
				responseObj.setMessage("Records Not Found");
			}
			
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			
		}catch(Exception e) {e.getStackTrace();}
		finally {
			General.release(entityManager);
		}
				
		return responseObj;
	}

}
