/*
 * Lists every school ordered by name, and under each school its classes ordered by class name, as
 * nested beans. One school query runs first, then one class query per school, all on a shared
 * entity manager inside one transaction. Each nesting level numbers its entries from 1 as a
 * display id. The request keyword is logged but does not filter anything.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.entity.Schools;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolClassesPojo;
import com.galteto.schools.beans.SchoolsPojo;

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
public class SchoolClassesAdminService {
	private static final Logger logger = Logger.getLogger(SchoolClassesAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;	
	
	
	public Object execute(RequestBeanSchool objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// Stays "failed" with no message if any query throws before the end of the method.
			responseObj.setResponseTxt("failed");
			logger.info(new StringBuilder().append("Keyword >> ").append(objBean.getKeyword()));
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			List<SchoolsPojo> mylist = new ArrayList<SchoolsPojo>();
			
			StringBuilder queryStrCat = new StringBuilder();
			queryStrCat.append("from ").append(Schools.class.getName()).append(" order by schoolName ");					
			TypedQuery<Schools> query = entityManager.createQuery(queryStrCat.toString(), Schools.class);					
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();	
			// i is a 1-based position for display, while autoId carries the real schoolId.
			int i = 1;
			while(iteratorCat.hasNext()){
				Schools myObj = (Schools) iteratorCat.next();
				SchoolsPojo clsObj 	= new SchoolsPojo();				
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getSchoolId());
				clsObj.setSchoolName(myObj.getSchoolName());
				
				List<SchoolClassesPojo> myClasses = new ArrayList<SchoolClassesPojo>();
				StringBuilder queryStrCls = new StringBuilder();
				// The query is built again for each school, with that school's id bound as its
				// parameter.
				queryStrCls.append("from ").append(SchoolClasses.class.getName()).append(" where schoolId=:schoolId order by className ");					
				TypedQuery<SchoolClasses> queryCls = entityManager.createQuery(queryStrCls.toString(), SchoolClasses.class);
				queryCls.setParameter("schoolId", myObj.getSchoolId());
				List<?> resultListCls = queryCls.getResultList();
				Iterator<?> iteratorCls = resultListCls.iterator();	
				// j restarts at 1 for every school, so the first class of the second school also
				// gets id 1; class beans here carry no autoId.
				int j = 1;
				while(iteratorCls.hasNext()){
					SchoolClasses myObjSLCls = (SchoolClasses) iteratorCls.next();
					SchoolClassesPojo objCls 	= new SchoolClassesPojo();		
					objCls.setId(j);
					objCls.setCourseId(myObjSLCls.getCourseId());
					objCls.setClassName(myObjSLCls.getClassName());	
					objCls.setCourseTitle(myObjSLCls.getCourseTitle());
					myClasses.add(objCls);
					
					j++;					
				}
				
				clsObj.setList(myClasses);
				mylist.add(clsObj);	
				i++;
			}
			
			// mylist is never null at this point, so only the size decides the message; with three
			// schools it reads "Total Found: 3".
			if(mylist!=null && mylist.size()>0){
				responseObj.setObj(mylist);
				responseObj.setMessage(new StringBuilder().append("Total Found: ").append(mylist.size()).toString());
			}else{
				responseObj.setMessage("Records Not Found");
			}
			// The result is "success" even when there are no schools; the message then says
			// "Records Not Found" and no object is set.
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
		
	}
	
	
	
}
