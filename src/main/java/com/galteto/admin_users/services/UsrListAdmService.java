/*
 * Lists admin users for an admin screen, optionally filtered by a keyword, and returns them
 * wrapped in a ResponsePojo. execute builds a query with an optional LIKE clause, reads at most
 * 500 AdminUsers rows newest first, and copies each into an AdminUsersPojo. Numeric user type and
 * status codes become display labels. Dates are reformatted along the way.
 */
package com.galteto.admin_users.services;

import com.galteto.admin_users.beans.RequestBeanAdmin;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.pojo.response.AdminUsersPojo;
import com.galteto.pojo.response.ResponsePojo;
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

/*
*	Class Name		:	UsrListAdmService	
*	Action Type		:	This Class is used to list user details
*   Return Type 	:	Object
*
*/

@Service
public class UsrListAdmService {
    private static final Logger logger = Logger.getLogger(UsrListAdmService.class);
    
    /**
     * Each call opens its own EntityManager from this factory, so no persistence state is shared
     * between requests.
     */
    @Autowired
    EntityManagerFactory entityManagerFactory;

    public Object execute(RequestBeanAdmin objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {	    	
			// The response starts as failed, so any exception caught below leaves it reporting
			// failure, because the catch block does not touch it.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info( new StringBuilder("Keyword >> ").append(objBean.getKeyword()).toString()); 

			List<AdminUsersPojo> subsList=new ArrayList<AdminUsersPojo>();  
			MakeDate mkdate = new MakeDate();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// The always-true condition lets the keyword clause be appended with a plain AND,
			// whether or not a keyword is present.
			String whereQry = new String(" WHERE 1=1 ");
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
				whereQry = whereQry + " AND (fullName LIKE :keyword OR emailId LIKE :keyword OR roleName LIKE :keyword) ";
			}
			
			TypedQuery<AdminUsers> query=entityManager.createQuery(
					new StringBuilder("from ").append(AdminUsers.class.getName()).append(whereQry).append(" order by id desc ").toString(),
					AdminUsers.class 
			); 
			
			// The parameter is bound under the same test that added the clause, because JPA
			// rejects setting a parameter name the query does not contain.
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
				// The keyword is wrapped in percent signs so LIKE matches it anywhere; for
				// example, "ann" becomes "%ann%" and matches "Joanna".
				query.setParameter("keyword", new StringBuilder("%").append(objBean.getKeyword()).append("%").toString());
			}
			
			query.setFirstResult(0); 
			// Combined with the id-descending order, this returns at most the 500 highest ids.
			query.setMaxResults(500); 
			List<?> resultListCat=query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();				
			// i is the 1-based position in this result, kept apart from the database id that goes
			// into autoId; the third row gets id 3.
			int i = 1;	
			while(iteratorCat.hasNext()) {
				AdminUsers myObj = (AdminUsers)iteratorCat.next();
				
				AdminUsersPojo subObj = new AdminUsersPojo();
				subObj.setId(i);
				subObj.setAutoId(myObj.getId());;
				subObj.setEmailId(myObj.getEmailId());
				subObj.setFullName(myObj.getFullName());
				subObj.setRoleId(myObj.getRoleId());
				// currentRoleId carries the role as loaded. If the client sends it back,
				// UsrUpdateAdmService compares it with roleId to decide whether privileges must be
				// reloaded.
				subObj.setCurrentRoleId(myObj.getRoleId());
				subObj.setRoleName(myObj.getRoleName());
				// Only the value 1 means Admin; null or any other number is shown as User. Status
				// below follows the same rule for Active.
				if(myObj.getUserType()!=null && myObj.getUserType()==1) {
					subObj.setUserType("Admin");
				}else {
					subObj.setUserType("User");
				}
				if(myObj.getStatus()!=null && myObj.getStatus()==1) {
					subObj.setStatus("Active");
				}else {
					subObj.setStatus("Inactive");
				}				
				subObj.setLastModifiedBy(myObj.getLastModifiedBy());
				// A null timestamp leaves lastModifiedDateTime unset instead of formatting it.
				if(myObj.getLastModifiedDateTime()!=null) {
					subObj.setLastModifiedDateTime( mkdate.changeDateTimeFormat(myObj.getLastModifiedDateTime(), "dd-MM-yyyy HH:mm:ss"));
				}
				subsList.add(subObj);
				i++;
			} 

			// An empty result still ends as success, but obj is left unset and the message says no
			// records were found.
			if(subsList!=null && subsList.size()>0) {
				responseObj.setObj(subsList); 
				responseObj.setMessage("Total Found: " + subsList.size());
			} else {
				responseObj.setMessage("Records Not Found"); 
			} 

			entityManager.getTransaction().commit();
			entityManager.close();

			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
    }
}
