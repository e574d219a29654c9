/*
 * Saves a teacher's live class, either as a new row or as an edit of one the teacher already owns.
 * Each call first checks that the school id, login id and token match a stored teacher. It then
 * checks that this teacher has no other live class with the same class name, subject and start
 * time. Edits change the managed entity found through a local EntityManager and commit its
 * transaction. New rows go through LiveClassesRepository.save instead. The caller gets a response
 * bean whose text is "failed", "AlreadyExistsError" or "success".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.LiveClasses;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.LiveClassesRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.teachers.beans.LiveClassTeachResponseBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.MakeDate;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service	
	public class SaveLiveClassTeachService {
	private static final Logger logger = Logger.getLogger(SaveLiveClassTeachService.class);
		@Autowired
	    EntityManagerFactory entityManagerFactory;	
		@Autowired
		private TeachersRepository teachRepo;
		@Autowired
		private LiveClassesRepository plcRepo;
		
		   public Object doExecute(RequestBeanTeachers objBean) {
			   
			   LiveClassTeachResponseBean responseObj = new LiveClassTeachResponseBean();	 
			   EntityManager entityManager = null;
		        try{	
		        	// The text is set to "failed" up front, so any early return or caught
		        	// exception reports failure unless a later step replaces it.
		        	responseObj.setResponseTxt("failed");
			        logger.info("Id: "+objBean.getId());
			        // The token value is never written to the log; a present token shows as
			        // "****".
			        logger.info("Token: "+(objBean.getToken()!=null ? "****" : null));
			        logger.info("SchoolId: "+objBean.getSchoolId());
			        logger.info("Teacher Login Id: "+objBean.getLoginId());
			        logger.info("Duration: "+objBean.getDuration());
			        logger.info("Status: "+ objBean.getStatus());
			        logger.info("Class Name: "+ objBean.getClassName());
			        logger.info("Subject: "+objBean.getSubject());
			        logger.info("Start Time: "+objBean.getStartTime());
			        logger.info("Note: "+objBean.getNote());
			        // All three credentials are required because the teacher lookup below matches
			        // on all of them together.
			        if(objBean.getSchoolId()==null||objBean.getLoginId()==null||objBean.getToken()==null) {
			        	return responseObj;
			        }   
			        
			        Teachers teachObj = teachRepo
			        		.getIdBySchoolIdAndLoginIdAndLoginToken(objBean.getSchoolId(), objBean.getLoginId(), objBean.getToken());
			      
			        // A null result means the credentials match no teacher, and the call returns
			        // "failed" before any EntityManager is created.
			        if(teachObj==null) {
			        	return responseObj;
			        }
			        logger.info("Verified ID: "+ teachObj.getId());
			        logger.info("School ID: "+ teachObj.getSchoolId());
			        entityManager = entityManagerFactory.createEntityManager();
			        entityManager.getTransaction().begin();		     
			        MakeDate mkdate = new MakeDate();
			        
			        String whereSql = "";		        
			        // An id above zero marks an edit, so the row being edited is left out of the
			        // duplicate search; a null or zero id means insert.
			        if(objBean.getId()!=null&&objBean.getId()>0) {
			        	whereSql =" AND id!=:id ";
			        }
			        // The HQL is built from the entity class name plus the optional id clause, so
			        // the named parameter "id" exists only when whereSql is non-empty.
			        TypedQuery<LiveClasses> querySCT = entityManager.createQuery("from "
			        			+ LiveClasses.class.getName() 
			        			+ " where schoolId=:schoolId AND teacherId=:teacherId AND className=:className AND subject=:subject AND startTime=:startTime "+whereSql, LiveClasses.class);
			        
			        querySCT.setParameter("schoolId", teachObj.getSchoolId());
			        querySCT.setParameter("teacherId", teachObj.getId());
			        querySCT.setParameter("className", objBean.getClassName());
			        querySCT.setParameter("subject", objBean.getSubject());
			        // The start time is parsed here even if it is too short to be stored later, so
			        // a malformed value can throw and end in "failed".
			        querySCT.setParameter("startTime", mkdate.getStringToDate(objBean.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
			        
			        if(objBean.getId()!=null&&objBean.getId()>0) {
			        		querySCT.setParameter("id", objBean.getId());
			        }
			     
			        // Only existence matters, so at most one matching row is fetched.
			        querySCT.setFirstResult(0);
			        querySCT.setMaxResults(1);
			        
			        List<?> resultListSCT = querySCT.getResultList();
			        Iterator<?> iteratorSCT = resultListSCT.iterator();

			        
			        if(iteratorSCT.hasNext()){
			        		responseObj.setResponseTxt("AlreadyExistsError");
			        		
			        		logger.info("**************************************************************");
			        		logger.info("AlreadyExistsError");
			        		logger.info("Teacher Id: "+objBean.getLoginId());
			        		logger.info("**************************************************************");
			        	
			        }else{
			        	
			        	Integer autoTestId = 0;
			        	LiveClasses saveObj = null;
			        	
				    		if(objBean.getId()!=null&&objBean.getId()>0){
				    			saveObj = entityManager.find(LiveClasses.class, objBean.getId());			    			
				    			// An edit goes ahead only if the row exists and belongs to the
				    			// same school and teacher as the verified caller; otherwise the
				    			// call returns "failed" with nothing written.
				    			if(saveObj==null||!Objects.equals(saveObj.getSchoolId(), teachObj.getSchoolId())||!Objects.equals(saveObj.getTeacherId(), teachObj.getId())) {
				    				return responseObj;
				    			}
				    			saveObj.setModifiedDateTime(mkdate.getCurrentTimeStamp());
				    			saveObj.setModifiedBy(objBean.getLoginId());
				    		}else{
				    			
				    			saveObj = new LiveClasses();
				    			saveObj.setSchoolId(objBean.getSchoolId());
				    			saveObj.setCreatedDateTime(mkdate.getCurrentTimeStamp());
				    			saveObj.setCreatedBy(objBean.getLoginId());
				    			saveObj.setModifiedDateTime(mkdate.getCurrentTimeStamp());
				    			saveObj.setModifiedBy(objBean.getLoginId());
				    			
				    		}	
				    		
				    		// A fresh meeting number is made on every save, edits included, by
				    		// joining two random UUID strings, giving 36 + 36 = 72 characters.
				    		saveObj.setMeetingNumber(UUID.randomUUID().toString().toString()+UUID.randomUUID().toString());
							saveObj.setClassName(objBean.getClassName());
							saveObj.setSubject(objBean.getSubject());
							saveObj.setTeacherId(teachObj.getId());
							
							saveObj.setDuration(objBean.getDuration());
							saveObj.setNote(objBean.getNote());
							saveObj.setStatus(objBean.getStatus());
				    		
				    		// A start time of five characters or fewer is not stored, so an edit
				    		// keeps its old value and a new row gets none.
				    		if(objBean.getStartTime()!=null&&objBean.getStartTime().length()>5)
				    			saveObj.setStartTime(mkdate.getStringToDate(objBean.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
				    		
				    		// For an edit, committing flushes the changes made to the entity
				    		// returned by find; the id sent in the request becomes the result id.
				    		if(objBean.getId()!=null&&objBean.getId()>0) {
				    			entityManager.getTransaction().commit();
				    			autoTestId = objBean.getId();
				    		}else {
				    			LiveClasses resultObj = plcRepo.save(saveObj);
				    			autoTestId = resultObj.getId();	
				    		}
				        	
				        // Success needs a positive id and a meeting number longer than two
				        // characters; with the 72-character value set above, the second check
				        // passes.
				        if(autoTestId!=null&&autoTestId>0) {
				        	if(saveObj.getMeetingNumber()!=null&&saveObj.getMeetingNumber().length()>2) {
				        		 responseObj.setResponseTxt("success");
					        	 logger.info("**************************************************************");
					        	 logger.info("Successfully Teacher Login Id: "+objBean.getLoginId());
					        	 logger.info("**************************************************************");		        	
				        	}
				       	
				        	
				        	
				        }
				        
			        }		        	
			        
			        // the update path has already committed
			        if(entityManager.getTransaction().isActive())
			        	entityManager.getTransaction().commit();
		            entityManager.close();
		        }catch(Exception e) {
		        	e.getStackTrace();
		        } finally {
		        	// Hands the EntityManager to General.release on every exit, including the
		        	// early returns and the exception path.
		        	General.release(entityManager);
		        }
		        
		        return responseObj;
		    }

	}
