/*
 * Returns schools sorted by name, at most 500 of them, optionally only those whose name or address
 * contains a keyword. A JPQL query over Schools gets a where clause that matches every row unless
 * a keyword adds the LIKE filter. Each result becomes a SchoolsPojo numbered from 1. An empty
 * result still reports "success", but with "Records Not Found" and no list set.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.Schools;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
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
public class SchoolsListAdminService {

	private static final Logger logger = Logger.getLogger(SchoolsListAdminService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;


	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");
            
			logger.info("Keyword >> "+ objBean.getKeyword());

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<SchoolsPojo> mylist = new ArrayList<SchoolsPojo>();
			
			// "1=1" lets the keyword clause always begin with AND, whether or not it is added.
			String whereQry = " WHERE 1=1 ";
			
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0) {
				// Both LIKE tests share the named parameter :keyword, so one setParameter call
				// fills them both.
				whereQry += " AND (schoolName LIKE :keyword OR address LIKE :keyword ) ";
			}

			TypedQuery<Schools> query = entityManager.createQuery("from "+ Schools.class.getName() +""+ whereQry +" order by schoolName ", Schools.class);
			
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0) {
				// The keyword "Park" becomes "%Park%", which matches it anywhere in the name or
				// address.
				query.setParameter("keyword", "%"+objBean.getKeyword()+"%");
			}

			// Only the first 500 schools in name order are read.
			query.setFirstResult(0);
			query.setMaxResults(500);
			
			List<?> resultListCat= query.getResultList();
			Iterator<?> iteratorCat=resultListCat.iterator();
			int i=1;
			while(iteratorCat.hasNext()){
				
				Schools myObj = (Schools)iteratorCat.next();

				SchoolsPojo clsObj = new SchoolsPojo();
				
				// id is the 1-based position in this list; autoId carries the real school id.
				clsObj.setId(i);
				
				clsObj.setAutoId(myObj.getSchoolId());
				clsObj.setSchoolName(myObj.getSchoolName());
				clsObj.setWebsiteId(myObj.getWebsiteId());
				clsObj.setWebUrl(myObj.getWebUrl());
				clsObj.setAddress(myObj.getAddress());
				
				mylist.add(clsObj);
				
				i++;

			}
			
			// The list is set on the response only when it has entries, so a client gets no obj
			// for an empty result.
			if(mylist!=null && mylist.size()>0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+ mylist.size());
			}else {
				responseObj.setMessage("Records Not Found");
			}
			
			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

			// The normal path returns here after commit; after a caught exception the final return
			// hands back the "failed" defaults.
			return responseObj;

		} catch (Exception e) {

			e.getStackTrace();

		}

		return responseObj;

	}
	
}
