/*
 * Searches student registrations by an optional keyword, matched against phone number and name,
 * and an optional registration date range, returning at most 500 of them newest first. Each entity
 * is copied into a response object with a 1-based row number, its database id, name, phone, device
 * and an IST-formatted registration time. The query text and its parameters are assembled by
 * matching checks, so a parameter is bound only when its clause exists.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.StudentReg;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.StudentRegPojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.MakeDate;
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
public class StudentAdRegService {
	
	private static final Logger logger = Logger.getLogger(StudentAdRegService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestAdminStudents objBean){
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Keyword >> "+objBean.getKeyword());
			logger.info("FromDate >> "+objBean.getFromDate());
			logger.info("ToDate >> "+objBean.getToDate());
			
			List<StudentRegPojo> mylist = new ArrayList<StudentRegPojo>();
			
			MakeDate mkdateObj = new MakeDate();
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
		
			// "1=1" lets every optional clause start with AND.
			String whereQry = " WHERE 1=1 ";
			
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0)
				whereQry += " AND (phoneNo LIKE :keyword OR sname LIKE :keyword) ";
			if(objBean.getFromDate()!=null && objBean.getFromDate().length()>0)
				whereQry += " AND date(registrationDate)>=:fromDate ";
			if(objBean.getToDate()!=null && objBean.getToDate().length()>0)
				whereQry += " AND date(registrationDate)<=:toDate ";
			
			TypedQuery<StudentReg> query = entityManager.createQuery("from "+StudentReg.class.getName()+whereQry+" order by registrationDate desc ",StudentReg.class);
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0)
				query.setParameter("keyword", "%"+objBean.getKeyword()+"%");
			if(objBean.getFromDate()!=null && objBean.getFromDate().length()>0)
				query.setParameter("fromDate", mkdateObj.getStringToDate(objBean.getFromDate(), "yyyy-MM-dd"));
			if(objBean.getToDate()!=null && objBean.getToDate().length()>0)
				query.setParameter("toDate", mkdateObj.getStringToDate(objBean.getToDate(), "yyyy-MM-dd"));
			// Only the first 500 rows in the newest-first order are fetched; older matches beyond
			// that are not returned.
			query.setFirstResult(0);
			query.setMaxResults(500);
			List<?> resultListCat = query.getResultList();
		
			Iterator<?> iteratorCat = resultListCat.iterator();
			int i=1;
			while (iteratorCat.hasNext()) {
				StudentReg myObj = (StudentReg) iteratorCat.next();
				
				StudentRegPojo studentAdminResponseBeanObj = new StudentRegPojo();
				
				// id is the row's position in this result, starting at 1, while autoId carries the
				// entity's own id.
				studentAdminResponseBeanObj.setId(i);
				studentAdminResponseBeanObj.setAutoId(myObj.getId());
				studentAdminResponseBeanObj.setSname(myObj.getSname());
				studentAdminResponseBeanObj.setPhoneNo(myObj.getPhoneNo());
				studentAdminResponseBeanObj.setRegistrationDate(mkdateObj.dateToStringIST(myObj.getRegistrationDate(), "dd-MM-yyyy HH:mm"));
				studentAdminResponseBeanObj.setRegDevice(myObj.getRegDevice());
				
				mylist.add(studentAdminResponseBeanObj);
				
				i++;
			}
			
			// An empty result still reports "success", with the message "Records Not Found" and no
			// object set.
			if(mylist!=null && mylist.size()>0){
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}else {
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();
			
			// Returning here skips the return below, which is reached only after an exception,
			// with the text still "failed".
			return responseObj;
		} catch (Exception e) {
		    e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}

}
