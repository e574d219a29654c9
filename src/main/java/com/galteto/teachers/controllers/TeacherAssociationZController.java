/*
 * Handles list, create, edit and delete of teacher associations under four endpoints. Each first
 * resolves the teacher for the loginId header through TokenUserDetailsService and proceeds only
 * when responseTxt equals "success". Create, edit and delete copy identity fields from the
 * resolved Teachers record into the bound request bean, replacing client-supplied values, and then
 * hand it to the matching Z service. They return that service's TeacherAssociationZRespBean. The
 * list endpoint instead adds the school's classes and the subjects to the list result. All four
 * answer 200 on both lookup outcomes and an empty 400 on any exception.
 */
package com.galteto.teachers.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.pojo.response.ListResponsePojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.SubjectsPojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherAssociationZRespBean;
import com.galteto.teachers.services.ClassesTeacherService;
import com.galteto.teachers.services.SubjectsService;
import com.galteto.teachers.services.TeacherAssociationDeleteZService;
import com.galteto.teachers.services.TeacherAssociationEditZService;
import com.galteto.teachers.services.TeacherAssociationListZService;
import com.galteto.teachers.services.TeacherAssociationNewZService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController   
@Service
public class TeacherAssociationZController {
	private static final Logger logger =  Logger.getLogger(TeacherAssociationZController.class);
	@Autowired
	private  TokenUserDetailsService myObjTokenUser;
	@Autowired
	private TeacherAssociationListZService  serviceObjList;
	@Autowired
	private TeacherAssociationNewZService serviceObjCreate;
	@Autowired
	private TeacherAssociationEditZService serviceObjEdit;
	@Autowired
	private TeacherAssociationDeleteZService serviceObjDelete;
	/**
	 * These two are used only by the list endpoint, which adds classes and subjects to the
	 * association list it returns.
	 */
	@Autowired
	private ClassesTeacherService classesServiceObj;
	@Autowired
	private SubjectsService subjectServiceObj;
	
	 @RequestMapping(value = "/teacher-list-teacherassociation", method = RequestMethod.GET )  
	  public ResponseEntity<Object> list (@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,@RequestHeader(value="loginId") String loginId) {
		  
		
		  try {

			  RequestBeanAuth  reqBeanAuth = new   RequestBeanAuth();
			  reqBeanAuth.setLoginId(loginId);
			  // The bean is created up front so the method has a body to return even when the
			  // lookup fails; in that case it is sent untouched, whereas the other three endpoints
			  // return the LoggedUserPojo.
			  TeacherAssociationZRespBean responseObj =  new TeacherAssociationZRespBean();
			  LoggedUserPojo userObj =   (LoggedUserPojo)myObjTokenUser.getTeacherDetails(reqBeanAuth);
			  logger.info("Logged In Teacher Details ResponseTxt: " +  userObj.getResponseTxt());
			 if(userObj.getResponseTxt().equals("success")) {
				 objBean.setObj(userObj.getObj());
				 // This replaces the placeholder bean with the service result, so the classes and
				 // subjects set below land on the returned object.
				 responseObj =  (TeacherAssociationZRespBean) serviceObjList.execute(objBean);
				 Teachers teachObj = (Teachers)userObj.getObj();
				 // A fresh bean carrying only the school id is used for the classes call, so no
				 // other client-bound parameter reaches ClassesTeacherService.
				 RequestBeanTeachers  clsBean =  new RequestBeanTeachers ();
				 clsBean.setSchoolId(teachObj.getSchoolId());
				 ResponsePojo classesObj = (ResponsePojo) classesServiceObj.execute(clsBean);
				 // If the classes call does not report "success", classes stay unset and the
				 // response still goes out with the association list.
				 if(classesObj.getResponseTxt().equals("success")) {
					responseObj.setClasses((List<?>) classesObj.getObj());
				 }
				 // Unlike the classes call, this one receives the full client-bound bean with the
				 // teacher attached, and its result is cast straight to a List without a status
				 // check; a result that is not a List throws, and the whole request ends as 400.
				 List<SubjectsPojo> subjectObj = (List<SubjectsPojo>) subjectServiceObj.execute(objBean);
				 responseObj.setSubjects(subjectObj);
			 }
			 // On a failed token lookup, this logs the placeholder bean's responseTxt, not the
			 // lookup's.
			 logger.info("ResponseTxt: " +  responseObj.getResponseTxt());
			 HttpHeaders headers = new HttpHeaders();
			  
			  return ResponseEntity.ok()
					    .headers(headers)
					    .body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			 return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	  }
	 
	 
	 
	  @RequestMapping(value = "/teacher-new-teacherassociation", method = RequestMethod.POST )
	  public ResponseEntity<Object> create (@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,@RequestHeader(value="loginId") String loginId) {
		  
		
		  try {
			  
			  RequestBeanAuth  reqBeanAuth = new   RequestBeanAuth();
			  reqBeanAuth.setLoginId(loginId);
			  TeacherAssociationZRespBean responseObj =  new TeacherAssociationZRespBean();
			  LoggedUserPojo userObj =   (LoggedUserPojo)myObjTokenUser.getTeacherDetails(reqBeanAuth);
			  logger.info("Logged In Teacher Details ResponseTxt: " +  userObj.getResponseTxt());
			 if(userObj.getResponseTxt().equals("success")) {
				 objBean.setObj(userObj.getObj());
				 // The teacher and school fields are copied from the resolved record, so
				 // client-sent values for these five fields are overwritten before the create
				 // service runs.
				 Teachers teachObj = (Teachers)userObj.getObj();
				 objBean.setSchoolId(teachObj.getSchoolId());
				 objBean.setSchoolName(teachObj.getSchoolName());
				 objBean.setTeacherId(teachObj.getId());
				 objBean.setTeacherLoginId(teachObj.getLoginId());
				 objBean.setTeacherName(teachObj.getTeacherName());
				 
				// The service result is cast to TeacherAssociationZRespBean; a result of a
				// different type ends in the 400 path.
				TeacherAssociationZRespBean tsrbObj = (TeacherAssociationZRespBean)  serviceObjCreate.execute(objBean);
				logger.info("Service ResponseTxt: " +  tsrbObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				  
				  return ResponseEntity.ok()
						    .headers(headers)
						    .body(tsrbObj); 
			 }else {
				 logger.info("Token Verify ResponseTxt: " +  userObj.getResponseTxt());
				 HttpHeaders headers = new HttpHeaders();
				  
				  return ResponseEntity.ok()
						    .headers(headers)
						    .body(userObj); 
			 }
			
		} catch (Exception e) {
			e.printStackTrace();
			 return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	  }
	  
	  
		  @RequestMapping(value = "/teacher-edit-teacherassociation", method = RequestMethod.POST )
		  public ResponseEntity<Object> edit (@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,@RequestHeader(value="loginId") String loginId) {
			  
				
			  try {
				  
				  RequestBeanAuth  reqBeanAuth = new   RequestBeanAuth();
				  reqBeanAuth.setLoginId(loginId);
				  TeacherAssociationZRespBean responseObj =  new TeacherAssociationZRespBean();
				  LoggedUserPojo userObj =   (LoggedUserPojo)myObjTokenUser.getTeacherDetails(reqBeanAuth);
				  logger.info("Logged In Teacher Details ResponseTxt: " +  userObj.getResponseTxt());
				 if(userObj.getResponseTxt().equals("success")) {
					 objBean.setObj(userObj.getObj());
					 // The same five identity fields are set as in create, so the edit service
					 // receives the caller's school and teacher values whatever the client posted
					 // for them.
					 Teachers teachObj = (Teachers)userObj.getObj();
					 objBean.setSchoolId(teachObj.getSchoolId());
					 objBean.setSchoolName(teachObj.getSchoolName());
					 objBean.setTeacherId(teachObj.getId());
					 objBean.setTeacherLoginId(teachObj.getLoginId());
					 objBean.setTeacherName(teachObj.getTeacherName());
					 
					TeacherAssociationZRespBean tsrbObj = (TeacherAssociationZRespBean)  serviceObjEdit.execute(objBean);
					logger.info("Service ResponseTxt: " +  tsrbObj.getResponseTxt());
					HttpHeaders headers = new HttpHeaders();
					  
					  return ResponseEntity.ok()
							    .headers(headers)
							    .body(tsrbObj); 
					}else {
						logger.info("Token Verify ResponseTxt: " +  userObj.getResponseTxt());
						HttpHeaders headers = new HttpHeaders();
						  
						  return ResponseEntity.ok()
								    .headers(headers)
								    .body(userObj); 
					} 
				
			} catch (Exception e) {
				e.printStackTrace();
				 return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
			}
		  }
		  
		  
			  @RequestMapping(value = "/teacher-delete-teacherassociation", method = RequestMethod.POST )
			  public ResponseEntity<Object> delete (@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,@RequestHeader(value="loginId") String loginId) {
				  
					
				  try {
					  RequestBeanAuth  reqBeanAuth = new   RequestBeanAuth();
					  reqBeanAuth.setLoginId(loginId);
					  TeacherAssociationZRespBean responseObj =  new TeacherAssociationZRespBean();
					  LoggedUserPojo userObj =   (LoggedUserPojo)myObjTokenUser.getTeacherDetails(reqBeanAuth);
					  logger.info("Logged In Teacher Details ResponseTxt: " +  userObj.getResponseTxt());
					 if(userObj.getResponseTxt().equals("success")) {
						 objBean.setObj(userObj.getObj());
						 // Only the school id and name are overwritten here; teacherId,
						 // teacherLoginId and teacherName stay as bound from the request
						 // parameters, with the teacher object set above also available to the
						 // service.
						 Teachers teachObj = (Teachers)userObj.getObj();
						 objBean.setSchoolId(teachObj.getSchoolId());
						 objBean.setSchoolName(teachObj.getSchoolName());
						 
						TeacherAssociationZRespBean tsrbObj = (TeacherAssociationZRespBean)  serviceObjDelete.execute(objBean);
						logger.info("Service ResponseTxt: " +  tsrbObj.getResponseTxt());
						HttpHeaders headers = new HttpHeaders();
						  
						  return ResponseEntity.ok()
								    .headers(headers)
								    .body(tsrbObj); 
					}else {
						logger.info("Token Verify ResponseTxt: " +  userObj.getResponseTxt());
						HttpHeaders headers = new HttpHeaders();
						  
						  return ResponseEntity.ok()
								    .headers(headers)
								    .body(userObj); 
					} 

				} catch (Exception e) {
					// As in the other endpoints, a payload that is not a Teachers object or an
					// exception from the service gives an empty 400, with the trace printed to
					// standard error.
					e.printStackTrace();
					 return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
				}
			  }

}
