/*
 * Returns class rows sorted by highest id first, capped at 500, as beans with a 1-based position
 * id. An optional keyword filters the rows by school name, class name or course title. The keyword
 * is tested the same way when the query text is built and when the parameter is bound, so the
 * :keyword placeholder exists exactly when a value is bound.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolClassesPojo;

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
public class SchoolClassesListAdService {
	private static final Logger logger = Logger.getLogger(SchoolClassesListAdService.class);
	
	@Autowired
	private  EntityManagerFactory entityManagerFactory;	
	
	
	public Object execute(RequestBeanSchool objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			List<SchoolClassesPojo> mylist 	= new ArrayList<SchoolClassesPojo>();			
			
			StringBuilder queryStr 						= new StringBuilder();
			// Starts as a space so the "from" part and " order by" stay separated when no filter
			// is added.
			String whereQry = " ";
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
				// One named parameter is used three times and bound once; a match in any of the
				// three columns includes the row.
				whereQry += " WHERE schoolName LIKE :keyword OR className LIKE :keyword OR courseTitle LIKE :keyword  ";
			}
			
			queryStr.append("from ").append(SchoolClasses.class.getName()).append(whereQry).append(" order by id desc ");					
			TypedQuery<SchoolClasses> query 			= entityManager.createQuery(queryStr.toString(), SchoolClasses.class);
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
				// The keyword is wrapped in % signs for a substring match, so "math" becomes
				// "%math%".
				query.setParameter("keyword", "%"+objBean.getKeyword()+"%");
			}
			query.setFirstResult(0);
	        query.setMaxResults(500);
			List<?> resultList 							= query.getResultList();
			logger.info(new StringBuilder().append("Classes resultList Count: ").append(resultList.size()));
			Iterator<?> iterator 						= resultList.iterator();	
			// i is the display position of each row, while autoId keeps the real primary key.
			int i = 1;
			while(iterator.hasNext()){
				SchoolClasses myObj = (SchoolClasses) iterator.next();
				SchoolClassesPojo responseBeanObj 	= new SchoolClassesPojo();				
				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getId());
				responseBeanObj.setSchoolId(myObj.getSchoolId());
				responseBeanObj.setSchoolName(myObj.getSchoolName());
				responseBeanObj.setClassName(myObj.getClassName());				
				responseBeanObj.setCourseId(myObj.getCourseId());
				responseBeanObj.setCourseTitle(myObj.getCourseTitle());
				mylist.add(responseBeanObj);
				i++;
			}
			// With no matches the result is still "success", with the message "Records Not Found"
			// and no object set.
			if(mylist!=null && mylist.size()>0){
				responseObj.setObj(mylist);
				responseObj.setMessage(new StringBuilder().append("Total Found: ").append(mylist.size()).toString());
			}else{
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
		
	}
	
}
