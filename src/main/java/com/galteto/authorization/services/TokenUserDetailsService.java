/*
 * Builds a LoggedUserPojo for a login id by reading a JSON file saved for that login and parsing
 * it with Gson into the matching entity type. Four lookups share one pattern and differ in file
 * prefix and target class: student, teacher, academy and admin. Each starts as "NoAuthorization"
 * and turns to "success" once a non-empty loginId has been read and parsed. The admin lookup then
 * also decides privileges from the requested module and action.
 */
package com.galteto.authorization.services;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.util.module.PrivilegesBeans;
import com.galteto.util.module.PrivilegesUtil;
import com.galteto.util.system.ApplicationProperties;
import com.galteto.util.system.InputOutputToFile;
import com.google.gson.Gson;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class TokenUserDetailsService {
	private static final Logger logger = Logger.getLogger(TokenUserDetailsService.class);
	
	public Object getStudentDetails(RequestBeanAuth objBean) {
		LoggedUserPojo responseObj = new LoggedUserPojo();
		responseObj.setResponseTxt("NoAuthorization");
		logger.info("LoginId >> "+objBean.getLoginId());
		// A null or empty loginId skips the file read entirely and leaves the response as
		// "NoAuthorization" with obj and privileges null.
		if(objBean.getLoginId() != null && objBean.getLoginId().length() > 0) {
			ApplicationProperties env = new ApplicationProperties();
			InputOutputToFile fileObj = new InputOutputToFile();
			// The file lives under the configured absolutePath; for example, absolutePath "/data"
			// and loginId "42" give "/data/student_42.json".
			String absolutePathFile = env.getProperty("absolutePath")+"/student_"+objBean.getLoginId()+".json";
			logger.info("absolutePath >> "+absolutePathFile);
			String jsonString = fileObj.readFile(absolutePathFile);
			logger.info("jsonString >> "+jsonString);
			StudentsDetails loggedInUsr = new Gson().fromJson(jsonString, StudentsDetails.class);
			responseObj.setObj(loggedInUsr);
			responseObj.setResponseTxt("success");
		}
		return responseObj;
	}
	
	/**
	 * Same steps as getStudentDetails, but reads the "teacher_" file and parses a Teachers object.
	 */
	public Object getTeacherDetails(RequestBeanAuth objBean) {
		LoggedUserPojo responseObj = new LoggedUserPojo();
		responseObj.setResponseTxt("NoAuthorization");
		logger.info("LoginId >> "+objBean.getLoginId());
		if(objBean.getLoginId() != null && objBean.getLoginId().length() > 0) {
			ApplicationProperties env = new ApplicationProperties();
			InputOutputToFile fileObj = new InputOutputToFile();
			String absolutePathFile = env.getProperty("absolutePath")+"/teacher_"+objBean.getLoginId()+".json";
			logger.info("absolutePath >> "+absolutePathFile);
			String jsonString = fileObj.readFile(absolutePathFile);
			logger.info("jsonString >> "+jsonString);
			Teachers loggedInUsr = new Gson().fromJson(jsonString, Teachers.class);
			responseObj.setObj(loggedInUsr);
			responseObj.setResponseTxt("success");
		}
		return responseObj;
	}
	
	/**
	 * Same steps again with the "academy_" prefix, parsed as SchoolUsers.
	 */
	public Object getSchoolUserDetails(RequestBeanAuth objBean) {
		LoggedUserPojo responseObj = new LoggedUserPojo();
		responseObj.setResponseTxt("NoAuthorization");
		logger.info("LoginId >> "+objBean.getLoginId());
		if(objBean.getLoginId() != null && objBean.getLoginId().length() > 0) {
			ApplicationProperties env = new ApplicationProperties();
			InputOutputToFile fileObj = new InputOutputToFile();
			String absolutePathFile = env.getProperty("absolutePath")+"/academy_"+objBean.getLoginId()+".json";
			logger.info("absolutePath >> "+absolutePathFile);
			String jsonString = fileObj.readFile(absolutePathFile);
			logger.info("jsonString >> "+jsonString);
			SchoolUsers loggedInUsr = new Gson().fromJson(jsonString, SchoolUsers.class);
			responseObj.setObj(loggedInUsr);
			responseObj.setResponseTxt("success");
		}
		return responseObj;
	}
	
	/**
	 * Loads the admin file like the other lookups, then sets privileges. Role-based admins get a
	 * checked PrivilegesBeans and others get a full set; a failed check turns the result back to
	 * "NoAuthorization".
	 */
	public Object getAdminDetails(RequestBeanAuth objBean) {
		LoggedUserPojo responseObj = new LoggedUserPojo();
		responseObj.setResponseTxt("NoAuthorization");
		logger.info("LoginId >> "+objBean.getLoginId());
		if(objBean.getLoginId() != null && objBean.getLoginId().length() > 0) {
			ApplicationProperties env = new ApplicationProperties();
			InputOutputToFile fileObj = new InputOutputToFile();
			String absolutePathFile = env.getProperty("absolutePath")+"/admin_"+objBean.getLoginId()+".json";
			logger.info("absolutePath >> "+absolutePathFile);
			String jsonString = fileObj.readFile(absolutePathFile);
			logger.info("jsonString >> "+jsonString);
			AdminUsers adminObj = new Gson().fromJson(jsonString, AdminUsers.class);
			responseObj.setObj(adminObj);
			responseObj.setResponseTxt("success");
			
			// Role-based admins are checked against the requested module and action; everyone else gets full privileges
			if(adminObj.getUserType() == 0 && adminObj.getRoleId() != null  && adminObj.getPrivileges() != null && objBean.getModule() != null && objBean.getModule().length() > 0  && objBean.getAction() != null) {
				// Reached only when all five conditions above hold; a userType 0 admin lacking a
				// role, stored privileges, a module or an action takes the else branch instead.
				PrivilegesUtil myPgUtil = new PrivilegesUtil();
				// authPrivileges resolves the admin's stored privileges for this module; the
				// resulting bean's View, Create, Update or Delete flag is then matched against the
				// action.
				PrivilegesBeans prvgbnObj = myPgUtil.authPrivileges(adminObj.getPrivileges(), objBean.getModule());
				logger.info(String.valueOf(prvgbnObj));
				// Actions match case-insensitively and pass only when the matching flag equals 1.
				// For example, action "update" with update=1 attaches the bean, while update=0, a
				// null bean or an action such as "Export" fails.
				if(objBean.getAction().equalsIgnoreCase("View") && prvgbnObj != null && prvgbnObj.getView() != null && prvgbnObj.getView() == 1) {
					responseObj.setPrivileges(prvgbnObj);
				}else if(objBean.getAction().equalsIgnoreCase("Create") && prvgbnObj != null && prvgbnObj.getCreate() != null && prvgbnObj.getCreate() == 1) {
					responseObj.setPrivileges(prvgbnObj);
				}else if(objBean.getAction().equalsIgnoreCase("Update") && prvgbnObj != null && prvgbnObj.getUpdate() != null && prvgbnObj.getUpdate() == 1) {
					responseObj.setPrivileges(prvgbnObj);
				}else if(objBean.getAction().equalsIgnoreCase("Delete") && prvgbnObj != null && prvgbnObj.getDelete() != null && prvgbnObj.getDelete() == 1) {
					responseObj.setPrivileges(prvgbnObj);
				}else {
					logger.info("NoAuthorization");
					responseObj.setResponseTxt("NoAuthorization");
					// On refusal the admin object stays in obj but privileges stay null, and the
					// early return skips the full-privileges branch.
					return responseObj;
				}
			}else {
				PrivilegesUtil myPgUtil = new PrivilegesUtil();
				PrivilegesBeans prvgbnObj = myPgUtil.fullPrivileges();
				responseObj.setPrivileges(prvgbnObj);
			}
			  
			
		}
		return responseObj;
	}
}
