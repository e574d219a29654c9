/*
 * Records a successful gateway payment against the student and course it was made for. The
 * gateway's txnid is used as the token to find a stored PaymentPayload. That payload's JSON
 * supplies the student, course, pack, validity, amount and promo code. The matching
 * StudentsCourses row is updated in place, or a new one is saved, with the pack details and an
 * exam template. A PaymentTransaction is then written and the payload row deleted. Only the
 * student and course ids go back to the controller.
 */
package com.galteto.students_panel.zpayments;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.PaymentPayload;
import com.galteto.hibernate.entity.PaymentTransaction;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.PaymentPayloadRepository;
import com.galteto.hibernate.repository.PaymentTransactionRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.students_panel.beans.PayloadBean;
import com.galteto.students_panel.beans.PaymentGatewayReponseBeans;
import com.galteto.students_panel.beans.PaymentTokenResponseBean;
import com.galteto.util.system.MakeDate;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentGatewayResponseService {
	
	private static final Logger logger = Logger.getLogger(PaymentGatewayResponseService.class);
	
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;

	@Autowired
	private PaymentPayloadRepository sppRepo;
	
	@Autowired
	private StudentsCoursesRepository pscRepo;
	
	@Autowired
	private PaymentTransactionRepository sptRepo;
	
	@Autowired
	private CoursesExamTemplateRepository corsTmpRepo;
	
	@Autowired
	private StudentsDetailsRepository sdRepo;
	
	public Object execute(PaymentGatewayReponseBeans objBean) {
		PaymentTokenResponseBean responseBeanObj=new PaymentTokenResponseBean();
		try{
			logger.info("mihpayid: "+objBean.getMihpayid());
			logger.info("status: "+objBean.getStatus());
			logger.info("txnid: "+objBean.getTxnid());
			
			// mihpayid must be present and status must be exactly success. Any other status
			// records nothing. A null status throws, is caught below, and an empty bean is
			// returned.
			if(objBean.getMihpayid()!=null && objBean.getStatus().equals("success")){
				// Changes to editObj, which is loaded through this manager, reach the database
				// when this transaction commits at the end of the block.
				EntityManager entityManager=entityManagerFactory.createEntityManager();
				entityManager.getTransaction().begin();
				
				MakeDate dateObj=new MakeDate();
				// Both branches fill the course and website fields of this object, and the payment
				// fields are added after the branches. If no Courses row matches, it is saved with
				// only the payment fields.
				PaymentTransaction sptSave=new PaymentTransaction();
				// Without a txnid there is no payload to look up, so the transaction is opened and
				// committed with no changes.
				if(objBean.getTxnid()!=null && objBean.getTxnid().length()>0){
			        TypedQuery<PaymentPayload>query=entityManager.createQuery("from "+PaymentPayload.class.getName()+" WHERE token=:token ",PaymentPayload.class);
			        query.setParameter("token",objBean.getTxnid());
			        query.setFirstResult(0);
			        // Only the first payload with this token is used.
			        query.setMaxResults(1);
			        @SuppressWarnings("rawtypes")
			        List resultList = query.getResultList();
			        Iterator<?> iterator = resultList.iterator();
			        if (iterator.hasNext()){
			        	PaymentPayload mySPP =  (PaymentPayload) iterator.next();
			        	logger.info("FOUND TOKEN PAYLOAD"); 
			        	//Convert payload to POJO using Gson
			        	PayloadBean myPayLoad=new Gson().fromJson(mySPP.getPayload(), PayloadBean.class);
			        	logger.info("StudentId: "+myPayLoad.getStudentId());
			        	logger.info("CourseId: "+myPayLoad.getCourseId());
			        	// These ids are set before any write, so the controller sees them even if
			        	// a later step throws.
			        	responseBeanObj.setStudentId(myPayLoad.getStudentId());
						responseBeanObj.setCourseId(myPayLoad.getCourseId());
			        	//Check Student Id and Course Id of Payment
				        TypedQuery<StudentsCourses>querySC=entityManager.createQuery("from "+StudentsCourses.class.getName()+" WHERE studentId=:studentId AND courseId=:courseId ",StudentsCourses.class);
				        querySC.setParameter("studentId",myPayLoad.getStudentId());
				        querySC.setParameter("courseId",myPayLoad.getCourseId());
				        querySC.setFirstResult(0);
				        querySC.setMaxResults(1);
				        @SuppressWarnings("rawtypes")
				        List resultListSC = querySC.getResultList();
				        Iterator<?> iteratorSC =  resultListSC.iterator();
				        // An existing row for this student and course is upgraded. Otherwise the
				        // else branch creates a new row.
				        if (iteratorSC.hasNext()){
				        	StudentsCourses myPGSC =  (StudentsCourses) iteratorSC.next();
				        	logger.info("CONVERT FREE COURSE TO PAID ");
					        TypedQuery<Courses>queryCors=entityManager.createQuery("from "+Courses.class.getName()+" WHERE courseId=:courseId ",Courses.class);
					        queryCors.setParameter("courseId",myPayLoad.getCourseId());
					        queryCors.setFirstResult(0);
					        queryCors.setMaxResults(1);
					        @SuppressWarnings("rawtypes")
					        List resultCors = queryCors.getResultList();
					        Iterator<?> iteratorCors =  resultCors.iterator();
					        if (iteratorCors.hasNext()){
					        	Courses myCors =  (Courses) iteratorCors.next();
					        	logger.info("REPLACE ORGANIZATION ID IN TEST SUMMARY"); 
					        	sptSave.setWebsiteId(myCors.getWebsiteId());
					        	sptSave.setDomainName(myCors.getWebUrl());
					        	sptSave.setCourseId(myCors.getCourseId());
					        	sptSave.setCourseName(myCors.getCourseTitle());
					        	sptSave.setCreatedDateTime(dateObj.getCurrentTimeStamp());
					        	logger.info("UPDATE PAID COURSE TO STUDENT "); 
					        	// The row is fetched again by primary key through the same
					        	// manager, so the setters below are tracked and written when the
					        	// transaction commits.
					        	StudentsCourses editObj=entityManager.find(StudentsCourses.class, myPGSC.getId());
								editObj.setCourseTitle(myCors.getCourseTitle());
								editObj.setPackTypeId(myPayLoad.getPackTypeId());
								editObj.setPackTypeTitle(myPayLoad.getPackTypeTitle());
								logger.info("YY ValidTillDate: "+myPayLoad.getValidTillDate()); 
								// Validity is set only when the text is longer than two
								// characters, and it is parsed as day-month-year.
								if(myPayLoad.getValidTillDate()!=null && myPayLoad.getValidTillDate().length()>2){
									editObj.setValidTillDate(dateObj.stringToDate(myPayLoad.getValidTillDate(), "dd-MM-yyyy"));
								}
								// The template is looked up by course and pack. When none exists,
								// the row keeps the template it already had.
								CoursesExamTemplate corsTmpObj=corsTmpRepo.findFirstByCourseIdAndPackTypeId(myPayLoad.getCourseId(), myPayLoad.getPackTypeId());
								logger.info("CoursesExamTemplate: "+corsTmpObj); 
					        	if(corsTmpObj!=null){
									editObj.setTemplateId(corsTmpObj.getExamTemplateId());
								}
					    		// The student's modified time is updated only for a positive
					    		// student id.
					    		if(myPayLoad.getStudentId()!=null && myPayLoad.getStudentId()>0){
					    			sdRepo.updateModifiedDateTime(myPayLoad.getStudentId());
					    		}
					        } 
				        }else{
				        	//Add New Paid Courses to Student Course Table
				        	logger.info("ADD NEW PAID COURSE TO STUDENT "); 
					        TypedQuery<Courses>queryCors=entityManager.createQuery("from "+Courses.class.getName()+" WHERE courseId=:courseId ",Courses.class);
					        queryCors.setParameter("courseId",myPayLoad.getCourseId());
					        queryCors.setFirstResult(0);
					        queryCors.setMaxResults(1);
					        @SuppressWarnings("rawtypes")
					        List resultCors = queryCors.getResultList();
					        Iterator<?> iteratorCors =  resultCors.iterator();
					        if (iteratorCors.hasNext()){
					        	Courses myCors =  (Courses) iteratorCors.next();
					        	sptSave.setWebsiteId(myCors.getWebsiteId());
					        	sptSave.setDomainName(myCors.getWebUrl());
					        	sptSave.setCourseId(myCors.getCourseId());
					        	sptSave.setCourseName(myCors.getCourseTitle());
					        	sptSave.setCreatedDateTime(dateObj.getCurrentTimeStamp());
					        	// The new row is built from the payload and the course title and
					        	// saved through the repository. It gets no template if none
					        	// matches the course and pack.
					        	StudentsCourses saveObj=new StudentsCourses();
					        	saveObj.setStudentId(myPayLoad.getStudentId());
					        	saveObj.setCourseId(myPayLoad.getCourseId());
					        	saveObj.setCourseTitle(myCors.getCourseTitle());
					        	saveObj.setPackTypeId(myPayLoad.getPackTypeId());
					        	saveObj.setPackTypeTitle(myPayLoad.getPackTypeTitle());
					        	logger.info("XX ValidTillDate: "+myPayLoad.getValidTillDate()); 
					        	if(myPayLoad.getValidTillDate()!=null && myPayLoad.getValidTillDate().length()>2){
					        		saveObj.setValidTillDate(dateObj.getStringToDate(myPayLoad.getValidTillDate(),"dd-MM-yyyy"));
								}
					        	CoursesExamTemplate corsTmpObj=corsTmpRepo.findFirstByCourseIdAndPackTypeId(myPayLoad.getCourseId(), myPayLoad.getPackTypeId());
					        	logger.info("CoursesExamTemplate: "+corsTmpObj); 
					        	if(corsTmpObj!=null){
									saveObj.setTemplateId(corsTmpObj.getExamTemplateId());
								}
					        	pscRepo.save(saveObj);
					    		if(myPayLoad.getStudentId()!=null && myPayLoad.getStudentId()>0){
					    			sdRepo.updateModifiedDateTime(myPayLoad.getStudentId());
					    		}
					        }
				        }
				        //SAVE PAYMENT TRANSACTION 
						sptSave.setAmount(new BigDecimal(myPayLoad.getAmount()));
						// The gateway's payment id becomes the reference number shown in the
						// payment history. txnid links the row back to the payload token.
						sptSave.setReferenceNumber(objBean.getMihpayid());
						sptSave.setTxnid(objBean.getTxnid());
						sptSave.setStudentId(myPayLoad.getStudentId());
						sptSave.setStudentName(myPayLoad.getStudentName());
						sptSave.setPromoCode(myPayLoad.getPromoCode());
						sptRepo.save(sptSave);
						//Delete the used payload from the paymentPayload Repository
						sppRepo.deleteById(mySPP.getId());
			        }	
				}
				// Commits the edits made through editObj to an existing row.
				entityManager.getTransaction().commit();
				entityManager.close();
			}
		}catch(Exception e){
			 e.getStackTrace();
		}
		return responseBeanObj;
	}
	    
}
