/*
 * Builds a JPQL query over CoursesCategory with an optional keyword filter, an optional website
 * filter and an optional caller-supplied ORDER BY. It fetches at most 500 rows and copies each
 * entity into a CoursesCategoryPojo for the response. Filters are written as named parameters and
 * bound only after the query is created, so the conditions that add clause text must match those
 * that call setParameter. An empty result still counts as "success". An exception leaves "failed".
 */
package com.galteto.courses_category.services;

import com.galteto.courses_category.beans.CoursesCategoryPojo;
import com.galteto.courses_category.beans.RequestBeanCoursesCategory;
import com.galteto.hibernate.entity.CoursesCategory;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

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
public class CoursesCategoryListAdminService {
	
	private static final Logger logger = Logger.getLogger(CoursesCategoryListAdminService.class);
	@Autowired EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanCoursesCategory objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		// Declared outside the try so the finally block can pass it to General.release even when
		// creation fails.
		EntityManager entityManager = null;
		try { 
			responseObj.setResponseTxt("failed");			
			logger.info("Keyword >> "+objBean.getKeyword());
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();	
			List<CoursesCategoryPojo> mylist = new ArrayList<CoursesCategoryPojo>();
			// "1=1" lets each optional filter be appended the same way, starting with AND.
			String whereQry = " WHERE 1=1 ";
			// An empty keyword and the literal text "undefined" are both treated as no keyword.
			boolean hasKeyword = objBean.getKeyword() != null && objBean.getKeyword().length() > 0 && !"undefined".equals(objBean.getKeyword());
			if(hasKeyword) {
				// One parameter is matched against four columns. The value bound below wraps the
				// keyword in % on both sides, so "java" matches any of these fields containing it.
				whereQry += " AND (categoryName LIKE :keyword OR categoryUrl LIKE :keyword OR shortDescription LIKE :keyword OR webUrl LIKE :keyword ) ";
			}
			// A null, zero or negative website id means no website filter. The identical test
			// guards setParameter below, and the two must stay in step, because JPA fails when a
			// named parameter is bound but absent, or present but left unbound.
			if(objBean.getWebsiteId()!=null && objBean.getWebsiteId() > 0) {
				whereQry += " AND websiteId=:websiteId ";
			}
			// Newest modification first, unless sortBy passes the check below.
			String sortBy = " order by modifiedDateTime desc ";
			// only plain field names, commas and spaces may go into the ORDER BY clause
			if(objBean.getSortBy()!=null && objBean.getSortBy().length() > 0 && objBean.getSortBy().matches("[\\w\\s,.]+")) {
				// E.g. sortBy "categoryName asc" produces " order by categoryName asc".
				sortBy = " order by "+objBean.getSortBy();
			} 
			// The entity name is the class's fully qualified name, followed by the where clause
			// and then the order by clause.
			TypedQuery<CoursesCategory> query = entityManager.createQuery("from "+CoursesCategory.class.getName()+whereQry+sortBy, CoursesCategory.class);							
			if(hasKeyword) {
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			if(objBean.getWebsiteId()!=null && objBean.getWebsiteId() > 0) {
				query.setParameter("websiteId", objBean.getWebsiteId());
			}
	        // The window is fixed at the first 500 rows. The bean supplies no paging values.
	        query.setFirstResult(0);
	        query.setMaxResults(500); 
	        List<?> resultListCat = query.getResultList();
	        Iterator<?> iteratorCat = resultListCat.iterator();
			// id is the 1-based position in this result. The database key goes into autoId.
			int i = 1;
			while(iteratorCat.hasNext()){
				CoursesCategory myObj = (CoursesCategory) iteratorCat.next();
				CoursesCategoryPojo clsObj = new  CoursesCategoryPojo();
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getCategoryId());
				clsObj.setCategoryName(myObj.getCategoryName());
				clsObj.setCategoryUrl(myObj.getCategoryUrl());
				clsObj.setShortDescription(myObj.getShortDescription());
				clsObj.setOrderBy(myObj.getOrderBy());
				clsObj.setWebsiteId(myObj.getWebsiteId());
				clsObj.setWebUrl(myObj.getWebUrl());
				clsObj.setStatus(myObj.getStatus());
				clsObj.setCategoryImage(myObj.getCategoryImage());
				clsObj.setMetaTitle(myObj.getMetaTitle());
				clsObj.setMetaDescription(myObj.getMetaDescription());
				clsObj.setMetaKeywords(myObj.getMetaKeywords());
				mylist.add(clsObj);
				i++;
			}	
			// mylist is never null here, so only its emptiness decides the message.
			if(mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}else{
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");			
			entityManager.getTransaction().commit();
		} 
		catch (Exception e){  e.getStackTrace(); }
		finally {
			General.release(entityManager);
		}
		return responseObj;
	}
}
