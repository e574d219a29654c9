/*
 * Saves a scheduled class test for a teacher, either as a new row or as an edit of an existing
 * one. Missing values are first replaced with defaults: a minimum correct-answer mark, a minimum
 * test time and a fallback title. A query then rejects the save if the same creator already has
 * the same topic test for the same class at the same date and time. Edits change the entity found
 * through a local EntityManager and commit it. New rows get a generated schedule id and are saved
 * through StudentsScheduleClassTestRepository. The response text is "failed", "AlreadyExistsError"
 * or "OK".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsScheduleClassTest;
import com.galteto.util.system.General;
import com.galteto.hibernate.repository.StudentsScheduleClassTestRepository;
import com.galteto.teachers.beans.SaveScheduleResponseBean;
import com.galteto.teachers.beans.ScheduleRequestPojo;
import com.galteto.util.system.MakeDate;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service	
	public class SaveScheduleService {
	private static final Logger logger = Logger.getLogger(SaveScheduleService.class);
		@Autowired
	    EntityManagerFactory entityManagerFactory;	
		@Autowired
		private StudentsScheduleClassTestRepository sctRepoObj;
		@Autowired
		DataSource appDataSource;
		Connection conn;
		
		   public Object doExecute(ScheduleRequestPojo objBean) {
			EntityManager entityManager = null;
			   
			SaveScheduleResponseBean dataObj = new SaveScheduleResponseBean();	 
			   
		        try{	
		        	// Set first so every early return or caught exception leaves "failed" as the
		        	// answer.
		        	dataObj.setResponseTxt("failed");
		        	// Only the login id and test date-time are required; the duplicate query below
		        	// cannot be built without them.
		        	if(objBean.getLoginId()==null||objBean.getTestDateTime()==null) {
		        		return dataObj;
		        	}
		        	entityManager = entityManagerFactory.createEntityManager();
		        	entityManager.getTransaction().begin();
		        	MakeDate mkdate = new MakeDate();
		        	  
		        	logger.info("Id: "+objBean.getId());
		        	logger.info("Teacher Login Id: "+objBean.getLoginId());
		        	logger.info("testTitle: "+objBean.getTestTitle());
		        	logger.info("topicTestId: "+objBean.getTopicTestId());
		        	logger.info("Topic Id: "+objBean.getTopicId());
		        	logger.info("className: "+objBean.getClassName());
		        	logger.info("totalTime: "+objBean.getTotalTime());
		        	logger.info("testDateTime: "+objBean.getTestDateTime());
		        	logger.info("markCorrectAns: "+objBean.getMarkCorrectAns());
		        	logger.info("markIncorrectAns: "+objBean.getMarkIncorrectAns());
		        	logger.info("markNotAttempt: "+objBean.getMarkNotAttempt());
		        			
		        	// Defaults are written back into the request bean, so later reads, such as the
		        	// total mark, see the adjusted values.
		        	if(objBean.getMarkCorrectAns()<1.0) {
		        		objBean.setMarkCorrectAns(1.0);
		        	}
		        	// For example, a total time of 3 becomes 5, while 5 or more is kept.
		        	if(objBean.getTotalTime()<5) {
		        		objBean.setTotalTime(5);
		        	}
		        	// For example, a title "Qz" of two characters, or a null title, becomes "Class
		        	// Test".
		        	if(objBean.getTestTitle()==null||objBean.getTestTitle().length()<3) {
		        		objBean.setTestTitle("Class Test");
		        	}
		        	
		        	Long autoTestId = null;
		        	String whereQry = "";
		        	// A positive id means an edit, so that row is excluded from the duplicate
		        	// check; otherwise the query searches all rows.
		        	if(objBean.getId()!=null&&objBean.getId()>0) {
		        		whereQry = " AND id!=:id ";
		        	}
		        	
		        	TypedQuery<StudentsScheduleClassTest> querySCT = entityManager.createQuery("from "
			        			+ StudentsScheduleClassTest.class.getName() 
			        			+ " where createdById=:createdById AND topicTestId=:topicTestId AND className=:className AND testDateTime=:testDateTime "+whereQry, StudentsScheduleClassTest.class);
			        
		        	
			        querySCT.setParameter("createdById", objBean.getLoginId());
			        querySCT.setParameter("topicTestId", objBean.getTopicTestId());
			        querySCT.setParameter("className", objBean.getClassName());
			        querySCT.setParameter("testDateTime", mkdate.getStringToDate(objBean.getTestDateTime(), "yyyy-MM-dd HH:mm:ss"));
			        
			        if(objBean.getId()!=null&&objBean.getId()>0) {
			        		querySCT.setParameter("id", objBean.getId());
			        }
			        // One row is enough to prove a duplicate, so at most one is fetched.
			        querySCT.setFirstResult(0);
			        querySCT.setMaxResults(1);
			        List<?> resultListSCT = querySCT.getResultList();
			        Iterator<?> iteratorSCT = resultListSCT.iterator();

			        if(iteratorSCT.hasNext()){
			        		dataObj.setResponseTxt("AlreadyExistsError");
			        		
			        		logger.info("**************************************************************");
			        		logger.info("AlreadyExistsError");
			        		logger.info("Teacher Id: "+objBean.getLoginId());
			        		
			        		logger.info("**************************************************************");
			        }else{			        	
				    		StudentsScheduleClassTest saveObj = null;
				    		// For an edit, find returns a managed entity, so setting its fields
				    		// and then committing writes them back.
				    		if(objBean.getId()!=null&&objBean.getId()>0){
				    			saveObj = entityManager.find(StudentsScheduleClassTest.class, objBean.getId());
				    		}else{
				    			saveObj = new StudentsScheduleClassTest();
				    		}
				    		
				    		saveObj.setTestTitle(objBean.getTestTitle());
				    		saveObj.setTotalTime(objBean.getTotalTime());
				    		// The test date-time is stored only if it is longer than five
				    		// characters; otherwise an edit keeps the old value.
				    		if(objBean.getTestDateTime()!=null&&objBean.getTestDateTime().length()>5)
				    			saveObj.setTestDateTime(mkdate.getStringToDate(objBean.getTestDateTime(), "yyyy-MM-dd HH:mm:ss"));
				    		
				    		saveObj.setMarkCorrectAns(objBean.getMarkCorrectAns());
				    		saveObj.setMarkIncorrectAns(objBean.getMarkIncorrectAns());
				    		saveObj.setMarkNotAttempt(objBean.getMarkNotAttempt());
				    		// The total mark is worked out from the request rather than read back
				    		// from the stored row: 20 questions at a mark of 0.5, raised to 1.0
				    		// above, give 20.0.
				    		saveObj.setTotalMark(objBean.getTotalQuestion()*objBean.getMarkCorrectAns());
				    		
				    		saveObj.setSubject(objBean.getSubject());
				    		
				    		// Edits change only the title, time, date-time, marks, total mark and
				    		// subject; topic, class, school, template, question data and creator
				    		// stay as first saved.
				    		if(objBean.getId()!=null&&objBean.getId()>0){
				    			entityManager.getTransaction().commit();
				    			autoTestId = objBean.getId();
				    		}else{
				    			
				    			
				    			// The schedule id is a UUID with its hyphens removed (32 hex
				    			// characters), a hyphen and the topic test id, so topic test 17
				    			// gives "<32 hex>-17".
				    			saveObj.setScheduleId(UUID.randomUUID().toString().toString().replaceAll("-", "")+"-"+objBean.getTopicTestId());
				    			saveObj.setTopicTestId(objBean.getTopicTestId());
				    			saveObj.setClassName(objBean.getClassName());
								saveObj.setSchoolName(objBean.getSchoolName());
								saveObj.setSchoolId(objBean.getSchoolId());
								saveObj.setTemplateId(objBean.getTemplateId());
				    			
				    			saveObj.setTotalQuestion(objBean.getTotalQuestion());
				    			
				    			saveObj.setQuestionType(objBean.getQuestionType());
				    			
				    			saveObj.setCreatedDateTime(mkdate.getCurrentTimeStamp());
				    			saveObj.setCreatedById(objBean.getLoginId());			    			
				    			
				    			// The id assigned on save decides success below; a missing or
				    			// non-positive id leaves "failed".
				    			StudentsScheduleClassTest resultObj = sctRepoObj.save(saveObj);
				    			autoTestId = resultObj.getId();
				    		}
				        	
				        if(autoTestId!=null&&autoTestId>0) {
				        	dataObj.setResponseTxt("OK");
				        	
				        	logger.info("**************************************************************");
				        	logger.info("Successfully Teacher Login Id: "+objBean.getLoginId());
				        	logger.info("**************************************************************");
				        }
				        
			        }		        	
			        
			        // the update path has already committed
			        if(entityManager.getTransaction().isActive())
			        	entityManager.getTransaction().commit();
			        entityManager.close();
		            
		        }catch(Exception e) {
		        	e.getStackTrace();
		        }finally {
		        	// Hands the EntityManager to General.release on every exit, including the
		        	// early return and the exception path.
		        	General.release(entityManager);
		        } 
			return dataObj;
		   }
		   
	}
