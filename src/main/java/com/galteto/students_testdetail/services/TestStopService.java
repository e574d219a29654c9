/*
 * Records a stopped test as a student's test summary row. doExecute checks the request, then uses
 * one EntityManager transaction to find the student's newest open (testStatus 0) summary for the
 * template and session. If one is found, it updates that row's detail, submit time and help
 * counter. If not, it deletes the newest open summary for the template in any session and inserts
 * a fresh zeroed row through the repository. The reply says "success" only when a positive summary
 * id comes out; any exception is logged and leaves "failed".
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestStopService {
	
private static final Logger logger = Logger.getLogger(TestStopService.class);
    
    /**
     * Gives a new EntityManager per call, whose transaction holds the lookups, the update and the
     * delete.
     */
    @Autowired
    EntityManagerFactory entityManagerFactory;
        
    /**
     * Used only for the insert, so that row is saved through the repository rather than through
     * the manually managed EntityManager.
     */
    @Autowired
    private StudentsTestSummaryRepository tsRepoObj;
    
    /**
     * Returns a ResponsePojo typed as Object; the caller tells the outcome only from its response
     * text.
     */
    public Object doExecute(RequestBeanTestDetail objBean) {
        ResponsePojo responseObj;
        
        responseObj = new ResponsePojo();
        EntityManager entityManager = null;
        
        try {
            // Set first so that the early return and the exception path both report failure.
            responseObj.setResponseTxt("failed");
            
            logger.info("Template Id: " + objBean.getTemplateId());
            logger.info("Test Name: " + objBean.getTestName());
            logger.info("Test Id: " + objBean.getTestId());
            logger.info("Test Type: " + objBean.getTestType());
                       
            // Template id, test name and test detail are required; test id and type may be null
            // and are stored as they are.
            if(objBean.getTemplateId() == null || objBean.getTestName() == null ||
                    objBean.getTestDetail() == null   ) {
                return responseObj;
            }
                    
            // A missing help counter is stored as 0 in both the update and the insert paths.
            if(objBean.getHelpCounter() == null) {
                objBean.setHelpCounter(0);
            }
            
            // A null or non-StudentsDetails object fails at the cast or at getStudentId below, and
            // the catch leaves "failed".
            StudentsDetails stuObj = (StudentsDetails) objBean.getObj();
            
            
             entityManager = entityManagerFactory.createEntityManager();
            
             // Begun before the queries; it is committed once in the update path, after a delete,
             // or in the closing check.
             entityManager.getTransaction().begin();

            MakeDate makeDateObj = new MakeDate();
           
             Long testSummaryId = null;
           
            // Sorting by id descending and keeping one row picks the newest match; with open rows
            // 5 and 9 for the same template and session, row 9 is updated.
            TypedQuery<StudentsTestSummary> query = entityManager.createQuery(
				"from " + StudentsTestSummary.class.getName()+ 
                                " where testStatus=0 and templateId=:templateId and studentId=:studentId and testSession=:testSession order by id desc ", 
				StudentsTestSummary.class);
		query.setParameter("templateId", objBean.getTemplateId());		
		query.setParameter("studentId", stuObj.getStudentId());	
		query.setParameter("testSession", objBean.getTestSession());
                query.setFirstResult(0);
		query.setMaxResults(1);
		List<?> resultListCat = query.getResultList();
		Iterator<?> iteratorCat = resultListCat.iterator();
		if (iteratorCat.hasNext()) {
			StudentsTestSummary myObj = (StudentsTestSummary) iteratorCat.next();						
			testSummaryId = myObj.getId();
		}
                
            
            if(testSummaryId != null) {
                    
                    // find returns a managed entity, so the setters below are written by the
                    // commit without an explicit merge.
                    StudentsTestSummary saveObj = entityManager.find(StudentsTestSummary.class, testSummaryId);
                    saveObj.setTestDetail(objBean.getTestDetail());
                    saveObj.setSubmitDateTime(makeDateObj.getCurrentTimeStamp());
                    saveObj.setHelpCounter(objBean.getHelpCounter());

                    entityManager.getTransaction().commit();
                   
                }
                else { 
                    // No summary for this session: drop the student's latest open summary for the template and start a new one
                    TypedQuery<StudentsTestSummary> querya = entityManager.createQuery(
                            "from " + StudentsTestSummary.class.getName()+ 
                            " where testStatus=0 and templateId=:templateId and studentId=:studentId order by id desc ", 
                            StudentsTestSummary.class);
                    querya.setParameter("templateId", objBean.getTemplateId());		
                    querya.setParameter("studentId", stuObj.getStudentId());	
                    querya.setFirstResult(0);
                    querya.setMaxResults(1);
                    List<?> resultList = querya.getResultList();
                    Iterator<?> iterator = resultList.iterator();
                    // When a delete happens, its commit ends the transaction, so the closing
                    // isActive check then skips a second commit.
                    if (iterator.hasNext()) {
                            StudentsTestSummary myObj = (StudentsTestSummary) iterator.next();						
                            StudentsTestSummary enquiryb = entityManager.find(StudentsTestSummary.class, myObj.getId());
                            if (enquiryb != null) {
                                    entityManager.remove(enquiryb);
                                    entityManager.getTransaction().commit();
                            }
                    }

                    
                    
                    StudentsTestSummary saveTSObj = new StudentsTestSummary();
                    
                    saveTSObj.setTemplateId(objBean.getTemplateId());
                    // The stored session is a fresh UUID, not the request's testSession, so a
                    // later lookup by the request's session does not match this row.
                    saveTSObj.setTestSession(UUID.randomUUID().toString());
                    saveTSObj.setStudentId(stuObj.getStudentId());
                    saveTSObj.setLoginId(stuObj.getLoginId());
                    saveTSObj.setTestTitle(objBean.getTestName());
                    saveTSObj.setTestDetail(objBean.getTestDetail());
                    saveTSObj.setTestId(objBean.getTestId());
                    saveTSObj.setTestType(objBean.getTestType());
                    saveTSObj.setTestOption(0);
                    saveTSObj.setCorrectCount(0);
                    saveTSObj.setIncorrectCount(0);
                    saveTSObj.setNotAnswerCount(0);
                    saveTSObj.setTotalTime(0);
                    saveTSObj.setTimeSpent(0);
                    // Marks start at zero as BigDecimal; status 0 keeps the row "open" for the
                    // queries above.
                    saveTSObj.setFullMarks(new BigDecimal(0));
                    saveTSObj.setMarksObtain(new BigDecimal(0));
                    saveTSObj.setSubmitDateTime(makeDateObj.getCurrentTimeStamp());
                    saveTSObj.setTestStatus(0);
                    saveTSObj.setLastVisitedQuestion(0);
                    saveTSObj.setTotalQuestion(0);
                    saveTSObj.setFree(1);
                    saveTSObj.setHelpCounter(objBean.getHelpCounter());
                    
                    // save returns the persisted entity, whose generated id becomes testSummaryId
                    // for the success check.
                    StudentsTestSummary resultObj = tsRepoObj.save(saveTSObj);
                    testSummaryId = resultObj.getId();

                }
                 
                 // Both null and non-positive ids leave the reply as "failed".
                 if( testSummaryId != null && testSummaryId > 0) {
                    responseObj.setResponseTxt("success");
                    
                    
                    logger.info("**************************************************************");
                    logger.info("Test Stopped successfully. Student Id: "+ objBean.getStudentId());                    
                    logger.info("**************************************************************");
                 }
            
                 // Commits only a transaction still open, which happens when the insert path found
                 // nothing to delete.
                 if (entityManager.getTransaction().isActive()) {
                     entityManager.getTransaction().commit();
                 }
			
                 entityManager.close();
                               
            
        }
        catch(Exception e) {
            logger.error("Test stop failed", e);
        }
        finally {
            // Runs on every path; entityManager is still null if the failure came before it was
            // created.
            General.release(entityManager);
        }
        
        return responseObj;
    }
}
