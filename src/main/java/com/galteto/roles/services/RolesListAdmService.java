/*
 * Lists roles, optionally filtered by keyword, as RolesAdmPojo rows sorted by role name. It builds
 * a JPQL query over AdminUsersRoles and adds the LIKE clause and its parameter only for a
 * non-empty keyword. The result is capped at 500 rows, and each entity is copied into a response
 * row with formatted timestamps. responseTxt becomes success only after the loop and the commit
 * finish.
 */
package com.galteto.roles.services;

import com.galteto.hibernate.entity.AdminUsersRoles;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.RolesAdmPojo;
import com.galteto.roles.beans.RequestBeanRoles;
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
public class RolesListAdmService {
	
	private static final Logger logger = Logger.getLogger(RolesListAdmService.class);

	@Autowired
    EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanRoles objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info("Keyword >> "+objBean.getKeyword());
			
			List<RolesAdmPojo> mylist = new ArrayList<RolesAdmPojo>();
			
			MakeDate mkdate = new MakeDate();
			
		    EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// "1=1" lets the optional condition be appended with a plain AND whether or not a
			// keyword is present.
			String whereQry = " WHERE 1=1 ";
			if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				whereQry += " AND (roleName LIKE :keyword) ";
			}
			
			// Only fixed clause text is joined into the query string, and the keyword value is
			// bound as a parameter.
			TypedQuery<AdminUsersRoles> query = entityManager.createQuery("from "+AdminUsersRoles.class.getName()+whereQry+" order by roleName ", AdminUsersRoles.class);
			if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// Wrapping the keyword in % on both sides gives a substring match; for example,
				// "adm" becomes %adm% and matches Admin and SubAdmin.
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			query.setFirstResult(0);
			// Only the first 500 roles in name order are returned, and any beyond that are
			// dropped.
			query.setMaxResults(500);
			
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			// id is a 1-based row number within this response, separate from the database id
			// carried in autoId.
			int i = 1;
			while (iteratorCat.hasNext()) {
				
				AdminUsersRoles myObj = (AdminUsersRoles) iteratorCat.next();
				RolesAdmPojo subObj = new RolesAdmPojo();
				subObj.setId(i);
				
				subObj.setAutoId(myObj.getRoleId());
				subObj.setRoleName(myObj.getRoleName());
				// roleName and currentRoleName both start with the stored name.
				subObj.setCurrentRoleName(myObj.getRoleName());
				subObj.setDescription(myObj.getDescription());
				subObj.setPrivileges(myObj.getPrivileges());
				subObj.setCreatedBy(myObj.getCreatedBy());
				subObj.setLastModifiedBy(myObj.getLastModifiedBy());
				
				// Null timestamps stay unset on the row instead of being formatted.
				if(myObj.getCreatedDateTime() != null) {
					subObj.setCreatedDateTime(mkdate.changeDateTimeFormat(myObj.getCreatedDateTime(),"yyyy-MM-dd HH:mm:ss"));
				}
				if(myObj.getLastModifiedDateTime() != null) {
					subObj.setLastModifiedDateTime(mkdate.changeDateTimeFormat(myObj.getLastModifiedDateTime(),"yyyy-MM-dd HH:mm:ss"));
				}
			
				mylist.add(subObj);
				i++;
			}
			
			// An empty result still ends in success, with no obj set and the message Records Not
			// Found.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			} 
			else {
				responseObj.setMessage("Records Not Found");
			}

			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
			
		}
		catch(Exception e) {
			e.getStackTrace();
		}
		
		return responseObj;
	}

}
