/*
 * Saves a scheduled class test in the same way as SaveScheduleService, but it logs to standard
 * output and fills in some fields differently. The request is received as an Object and cast to
 * ScheduleRequestPojo. After the input gets defaults and passes a duplicate check on creator,
 * topic test, class and date-time, an edit commits changes to the entity found through the
 * EntityManager. An insert saves a new row through the repository. On inserts the subject is not
 * copied from the request. It is taken from the top-level topic title, found with a plain JDBC
 * query on the assessment tree view table, and the total mark is set there as well.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsScheduleClassTest;
import com.galteto.util.system.General;
import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.hibernate.repository.StudentsScheduleClassTestRepository;
import com.galteto.teachers.beans.SaveScheduleResponseBean;
import com.galteto.teachers.beans.ScheduleRequestPojo;
import com.galteto.util.system.MakeDate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service	
	public class SaveScheduleServicebk {
	
		@Autowired
	    EntityManagerFactory entityManagerFactory;	
		@Autowired
		private StudentsScheduleClassTestRepository sctRepoObj;
		@Autowired
		DataSource appDataSource;
		
		   public Object doExecute(Object obj)throws ChangeSetPersister.NotFoundException {
			   
			   // The cast is outside the try block, so an argument of any other type throws
			   // ClassCastException to the caller instead of returning "failed".
			   ScheduleRequestPojo objBean = (ScheduleRequestPojo)obj;		
			SaveScheduleResponseBean dataObj = new SaveScheduleResponseBean();	 
			   
		        EntityManager entityManager = null;
		        try{	
		        	// "failed" is the answer for early returns and caught exceptions unless a
		        	// later branch replaces it.
		        	dataObj.setResponseTxt("failed");
		        	if(objBean.getLoginId()==null||objBean.getTestDateTime()==null) {
		        		return dataObj;
		        	}
		        	entityManager = entityManagerFactory.createEntityManager();
		        	entityManager.getTransaction().begin();
		        	MakeDate mkdate = new MakeDate();
		        	  
		        	System.out.println("SaveScheduleService Id: "+objBean.getId());
		        	System.out.println("SaveScheduleService Teacher Login Id: "+objBean.getLoginId());
		        	System.out.println("SaveScheduleService testTitle: "+objBean.getTestTitle());
		        	System.out.println("SaveScheduleService topicTestId: "+objBean.getTopicTestId());
		        	System.out.println("SaveScheduleService className: "+objBean.getClassName());
		        	System.out.println("SaveScheduleService totalTime: "+objBean.getTotalTime());
		        	System.out.println("SaveScheduleService testDateTime: "+objBean.getTestDateTime());
		        	System.out.println("SaveScheduleService markCorrectAns: "+objBean.getMarkCorrectAns());
		        	System.out.println("SaveScheduleService markIncorrectAns: "+objBean.getMarkIncorrectAns());
		        	System.out.println("SaveScheduleService markNotAttempt: "+objBean.getMarkNotAttempt());
		        			
		        	// The defaults change the request bean itself, so the later total-mark product
		        	// uses the raised mark, and a mark of 0.5 counts as 1.0.
		        	if(objBean.getMarkCorrectAns()<1.0) {
		        		objBean.setMarkCorrectAns(1.0);
		        	}
		        	if(objBean.getTotalTime()<5) {
		        		objBean.setTotalTime(5);
		        	}
		        	if(objBean.getTestTitle()==null||objBean.getTestTitle().length()<3) {
		        		objBean.setTestTitle("Class Test");
		        	}
		        	
		        	Long autoTestId = null;
		        	String whereQry = "";
		        	// With a positive id the query leaves the edited row out, so saving a test
		        	// unchanged is not reported as its own duplicate.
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
			        querySCT.setFirstResult(0);
			        // Only the presence of a duplicate is needed, so a single row is fetched.
			        querySCT.setMaxResults(1);
			        List<?> resultListSCT = querySCT.getResultList();
			        Iterator<?> iteratorSCT = resultListSCT.iterator();

			        if(iteratorSCT.hasNext()){
			        		dataObj.setResponseTxt("AlreadyExistsError");
			        		
			        		System.out.println("**************************************************************");
			        		System.out.println("SaveScheduleService AlreadyExistsError");
			        		System.out.println("SaveScheduleService Teacher Id: "+objBean.getLoginId());
			        		
			        		System.out.println("**************************************************************");
			        }else{			        	
				    		StudentsScheduleClassTest saveObj = null;
				    		// For an edit, find returns a managed entity whose changes are written
				    		// when the transaction commits below.
				    		if(objBean.getId()!=null&&objBean.getId()>0){
				    			saveObj = entityManager.find(StudentsScheduleClassTest.class, objBean.getId());
				    		}else{
				    			saveObj = new StudentsScheduleClassTest();
				    		}
				    		
				    		saveObj.setTestTitle(objBean.getTestTitle());
				    		saveObj.setTotalTime(objBean.getTotalTime());
				    		// A date-time of five characters or fewer is not stored, so an edit
				    		// keeps the previous value.
				    		if(objBean.getTestDateTime()!=null&&objBean.getTestDateTime().length()>5)
				    			saveObj.setTestDateTime(mkdate.getStringToDate(objBean.getTestDateTime(), "yyyy-MM-dd HH:mm:ss"));
				    		
				    		saveObj.setMarkCorrectAns(objBean.getMarkCorrectAns());
				    		saveObj.setMarkIncorrectAns(objBean.getMarkIncorrectAns());
				    		saveObj.setMarkNotAttempt(objBean.getMarkNotAttempt());
				    		
				    		// Unlike SaveScheduleService, edits here do not touch subject or total
				    		// mark; those are set only for new rows.
				    		if(objBean.getId()!=null&&objBean.getId()>0){
				    			entityManager.getTransaction().commit();
				    			autoTestId = objBean.getId();
				    		}else{
				    			
				    			
				    			// The schedule id is 32 hex characters from a UUID with hyphens
				    			// removed, then a hyphen and the topic test id, such as "<32
				    			// hex>-9" for topic test 9.
				    			saveObj.setScheduleId(UUID.randomUUID().toString().toString().replaceAll("-", "")+"-"+objBean.getTopicTestId());
				    			saveObj.setTopicTestId(objBean.getTopicTestId());
				    			saveObj.setClassName(objBean.getClassName());
				    			
				    			
				    			saveObj.setSchoolName(objBean.getSchoolName());
				    			saveObj.setSchoolId(objBean.getSchoolId());
				    			
				    			// The subject is filled only when a positive topic id is given;
				    			// otherwise a new row has no subject.
				    			if(objBean.getTopicId()!=null&&objBean.getTopicId()>0) {
				    				saveObj.setSubject(getTopTopicTitleByTopicId(objBean.getTopicId().toString()));
				    			}
				    			
				    			saveObj.setTotalQuestion(objBean.getTotalQuestion());
				    			// Example: 25 questions with a correct-answer mark of 2.0 give a
				    			// total mark of 50.0.
				    			saveObj.setTotalMark(objBean.getTotalQuestion()*objBean.getMarkCorrectAns());
				    			saveObj.setQuestionType(objBean.getQuestionType());
				    			
				    			saveObj.setCreatedDateTime(mkdate.getCurrentTimeStamp());
				    			saveObj.setCreatedById(objBean.getLoginId());
				    			
				    			// The id given to the saved row decides whether the answer becomes
				    			// "OK".
				    			StudentsScheduleClassTest resultObj = sctRepoObj.save(saveObj);
				    			autoTestId = resultObj.getId();
				    		}
				        	
				        if(autoTestId!=null&&autoTestId>0) {
				        	dataObj.setResponseTxt("OK");
				        	
				        	System.out.println("**************************************************************");
				        	System.out.println("SaveScheduleService Successfully Teacher Login Id: "+objBean.getLoginId());
				        	System.out.println("**************************************************************");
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
		        	// early return and any caught exception.
		        	General.release(entityManager);
		        } 
			return dataObj;
		   }
		   
			
		   /**
		    * Returns the title of the top-level topic above the given topic, or an empty string if
		    * no row matches or the query fails.
		    */
		   private String getTopTopicTitleByTopicId(String topicId) {
			   String path = "";
			   try{
				   // Uses a JDBC connection from the injected DataSource, separate from the JPA
				   // EntityManager and its transaction.
				   Connection conn = appDataSource.getConnection();
				   if(conn!=null) {   
					   // The inner query keeps the part of the topic's dotted path before the
					   // first '.', and the outer query picks the row with that path; a path
					   // "12.40.7" leads to the row whose path is "12".
					   PreparedStatement ps = conn.prepareStatement("SELECT a.topic_title FROM "
							   		+ MysqlTableNames.getPgprepAssessmentTreeview()
							   		+ " a where a.path=(SELECT substring_index(b.path,'.',1) FROM "
							   		+ MysqlTableNames.getPgprepAssessmentTreeview()
							   		+ " b where b.topic_id=?)");
					   
					   // The topic id is bound as a string parameter even though it comes from a
					   // number.
					   ps.setString(1, topicId);
					   ResultSet myTopic = ps.executeQuery();
					   System.out.println("SaveScheduleService: "+ps);
					   // Only the first row is read; if nothing matches, the empty default stays.
					   if(myTopic.next()) {
						   System.out.println("Top Topic Title: "+myTopic.getString("topic_title"));
						   path = myTopic.getString("topic_title");
						  
					   }
					   myTopic.close();
					   ps.close();
				   }
				   conn.close();
			   }catch(Exception e){
				   e.printStackTrace();
			   }
			   
			   return path;
		   }
		   
	}
