/*
 * Checks an admin login by email and MD5-hashed password against active AdminUsers rows
 * (status=1). On a match it builds a response with a random token, a navigation list and a
 * redirect URL. It writes the user entity as JSON, and the token into a per-device file, under the
 * configured absolutePath directory. The response starts as "failed"/"Internal Server Error", is
 * overwritten with "success" or "invalid_details", and stays at the default if any exception is
 * caught.
 */
package com.galteto.admin_users.services;

import com.galteto.admin_users.beans.AdminUserLoginResBean;
import com.galteto.admin_users.beans.NavigationBean;
import com.galteto.admin_users.beans.RequestBeanLogin;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.services.RoleModules;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class LoginAdminService {
	private static final Logger logger = Logger.getLogger(LoginAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private Environment env;
	
	public Object execute(RequestBeanLogin objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// These defaults are what the caller gets if anything below throws, since the catch
			// only logs.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("UserId: " + objBean.getUserId());
			if (objBean.getUserId() == null || objBean.getUserId() == null) {
				logger.info("User id is not available");
				responseObj.setMessage("User id is not available");
				return responseObj;
			}
			// The transaction only wraps a read query; commit and close happen after the response
			// is built.
			EntityManager entityManager = this.entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			General gen = new General();
			String hql;
			TypedQuery<AdminUsers> queryTeach;
			List<?> resultListTeach;
			Iterator<?> iteratorTeach;
			AdminUsers myObj;
			InputOutputToFile fileObj;
			AdminUserLoginResBean loginObj = new AdminUserLoginResBean();
			hql = "from " + AdminUsers.class.getName() + " where emailId=:emailId AND password=:password AND status=1 ";
			queryTeach = entityManager.createQuery(hql, AdminUsers.class);
			queryTeach.setParameter("emailId", objBean.getUserId());
			// The password is compared as a hash, so stored passwords must come from the same
			// General.getMD5Hashing, as in UsrCreationAdmService.
			queryTeach.setParameter("password", gen.getMD5Hashing(objBean.getPassword()));
			resultListTeach = queryTeach.getResultList();
			iteratorTeach = resultListTeach.iterator();
			// If several rows match, only the first result is used.
			if (iteratorTeach.hasNext()) {
				myObj = (AdminUsers) iteratorTeach.next();
				loginObj.setLoginId(myObj.getLoginId());
				loginObj.setEmailId(myObj.getEmailId());
				loginObj.setFullName(myObj.getFullName());
				loginObj.setUserType(myObj.getUserType());
				// The token is two random UUID strings joined together, 36 + 36 = 72 characters.
				loginObj.setToken(UUID.randomUUID().toString() + UUID.randomUUID().toString());
				Gson gson = new Gson();
				fileObj = new InputOutputToFile();
				// For example, absolutePath "/data" and loginId "abc" give "/data/admin_abc.json".
				// A missing property becomes the text "null".
				String absolutePathFile = String.valueOf(this.env.getProperty("absolutePath"))+"/admin_"+myObj.getLoginId()+".json";
				fileObj.overWriteToFile(gson.toJson(myObj), absolutePathFile );
				// Slashes, backslashes and ".." in the device value are replaced with "_". Device
				// "../x/y" gives "__x_y", so the file becomes token___x_y_abc.txt for loginId abc.
				// A null device becomes "null".
				String sessionFile = String.valueOf(this.env.getProperty("absolutePath")) + "/token_"+String.valueOf(objBean.getDevice()).replaceAll("[/\\\\]|\\.\\.", "_")+"_" + myObj.getLoginId() + ".txt";
				logger.info("Login Token File: " + sessionFile);
				InputOutputToFile iofileObj = new InputOutputToFile();
				iofileObj.overWriteToFile(loginObj.getToken(), sessionFile);
				// Role-based navigation applies only to userType 0 with a positive roleId. If such
				// a user has no privileges string, login still succeeds, but with no navigation
				// and no redirect URL.
				if(myObj.getUserType()==0 && myObj.getRoleId()!=null && myObj.getRoleId()>0){
					// role-based admin: only modules listed in the privileges string
					if(myObj.getPrivileges()!=null && myObj.getPrivileges().length()>0){
						List<NavigationBean> navigationList = new ArrayList<NavigationBean>() ;
	    				NavigationBean naviObj = new NavigationBean() ;
	    				for (Map.Entry<String,String> myMap : RoleModules.getMapmodules().entrySet()) {
	    					// A module is granted when its value, wrapped as "#value@", occurs in
	    					// the privileges string. For example, value Manage_Students needs
	    					// "#Manage_Students@".
	    					if(myObj.getPrivileges().indexOf("#"+myMap.getValue()+"@")>-1){
	    						naviObj = new NavigationBean() ;
	    						naviObj.setUrl(myMap.getKey());
	    						// Labels show the module value with underscores turned into
	    						// spaces.
	    						naviObj.setLabel(myMap.getValue().replaceAll("_", " "));
	    						navigationList.add(naviObj);
	    					}
	    				}
	    				loginObj.setNavigation(navigationList);
	    				// The redirect is the first granted module in the map's iteration order.
	    				// If none matched, get(0) throws and the caught exception leaves the
	    				// default "failed" response.
	    				loginObj.setRedirectUrl(navigationList.get(0).getUrl());
					}
				}else{
					// Every other admin gets every module in the map and is always sent to
					// "students".
					List<NavigationBean> navigationList = new ArrayList<NavigationBean>() ;
    				NavigationBean naviObj = new NavigationBean() ;
    				for (Map.Entry<String,String> myMap : RoleModules.getMapmodules().entrySet()) {
    					naviObj = new NavigationBean() ;
    					naviObj.setUrl(myMap.getKey());
    					naviObj.setLabel(myMap.getValue().replaceAll("_", " "));
    					navigationList.add(naviObj);
    				}
    				loginObj.setNavigation(navigationList);
					loginObj.setRedirectUrl("students");
				}
				logger.info("**************************************************************");
				logger.info("LoginAdminService successfully "+" Admin Login Id: " + objBean.getUserId());
				logger.info("**************************************************************");
				responseObj.setObj(loginObj);
				responseObj.setResponseTxt("success");
				responseObj.setMessage("Logged-in successfully");
			} else {
				responseObj.setResponseTxt("invalid_details");
				responseObj.setMessage("Login details are invalid");
			}
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			logger.error("LoginAdminService failed", e);
		}
		return responseObj;
	}

}
