/*
 * Lists payment transactions for an admin view, each paired with the student whose loginId equals
 * the payment's studentId, newest first by created time. The execute method builds an HQL query
 * with an optional keyword filter over payment and student columns and caps it at 500 rows. It
 * copies payment fields plus the student's mobile and email into PaymentTransactionPojo entries,
 * which it wraps in a ResponsePojo.
 */
package com.galteto.payments.services;

import com.galteto.hibernate.entity.PaymentTransaction;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.payments.beans.PaymentTransactionPojo;
import com.galteto.payments.beans.RequestBeanPayments;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class PaymentAdminService {
	
	private static final Logger logger = Logger.getLogger(PaymentAdminService.class);
	
    @Autowired
    EntityManagerFactory entityManagerFactory;
    
	/**
	 * The response starts as failed and switches to success only once every joined row has been
	 * mapped. Any exception inside is logged, and that failed response is returned with no list.
	 */
	public Object execute(RequestBeanPayments objBean) throws ChangeSetPersister.NotFoundException{
		
		ResponsePojo responseObj=new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info(new StringBuilder("Keyword >> ").append(objBean.getKeyword()));
			
			EntityManager entityManager=entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<PaymentTransactionPojo> mylist=new ArrayList<PaymentTransactionPojo>();
			
			MakeDate mkdateObj=new MakeDate();
			PaymentTransactionPojo resObj;
			
			// Empty by default because the join condition already opens the WHERE clause, so the
			// keyword clause can start with AND.
			String whereQry="";
			if(objBean.getKeyword()!=null&&objBean.getKeyword().length()>0){
				// One named parameter is reused across all seven columns, and a row matches if any
				// of them contains the keyword. Because the join sits in the WHERE clause, a
				// payment with no matching student never appears.
				whereQry=new StringBuilder(whereQry).append(" AND (p.domainName LIKE :keyword OR p.studentName LIKE :keyword OR p.courseName LIKE :keyword OR p.referenceNumber LIKE :keyword OR p.promoCode LIKE :keyword OR s.mobile LIKE :keyword OR s.emailId LIKE :keyword ) ").toString();
			}
			
			TypedQuery<Object[]> query=entityManager.createQuery(new StringBuilder("SELECT p,s from ")
					.append(PaymentTransaction.class.getName()).append(" p, ")
					.append(StudentsDetails.class.getName()).append(" s")
					.append(" WHERE p.studentId=s.loginId ")
					.append(whereQry)
					.append(" order by p.createdDateTime desc ").toString(), Object[].class);
			
			// Bound only when the clause above was appended. A keyword of 42 becomes %42%,
			// matching it anywhere in a reference number, mobile or other listed column.
			if(objBean.getKeyword()!=null&&objBean.getKeyword().length()>0) {
				query.setParameter("keyword", new StringBuilder("%").append(objBean.getKeyword()).append("%").toString());
			}
			
			// Only the newest 500 joined rows are read.
			query.setFirstResult(0);
			query.setMaxResults(500);
			
			int i=1;
			PaymentTransaction myObj;
			StudentsDetails myObjST;
			final List<Object[]> resultListCat=query.getResultList();
			for (Object[] objArr : resultListCat) {
				// Each row is an Object[] in SELECT order, so index 0 is the payment and index 1
				// the student. Swapping p and s in the query would break these casts.
				myObj=(PaymentTransaction)objArr[0];
				myObjST=(StudentsDetails)objArr[1];
				
				resObj=new PaymentTransactionPojo();
				// Id is the 1-based position in this list, while autoId is the stored payment key.
				resObj.setId(i);
				resObj.setAutoId(myObj.getPaymentId());
				resObj.setDomainName(myObj.getDomainName());
				resObj.setWebsiteId(myObj.getWebsiteId());
				resObj.setStudentName(myObj.getStudentName());
				resObj.setCourseId(myObj.getCourseId());
				resObj.setCourseName(myObj.getCourseName());
				resObj.setAmount(myObj.getAmount());
				resObj.setReferenceNumber(myObj.getReferenceNumber());
				resObj.setPromoCode(myObj.getPromoCode());
				resObj.setCreatedDateTime(mkdateObj.changeDateTimeFormat(myObj.getCreatedDateTime(), "dd-MM-yyyy HH:mm"));
				resObj.setPhone(myObjST.getMobile());
		        resObj.setEmailId(myObjST.getEmailId());
		        mylist.add(resObj);
				i++;
			} 
			logger.info(new StringBuilder("mylist >> ").append(mylist));
			// An empty result still counts as success, with Records Not Found and no obj set.
			if(mylist!=null&&mylist.size()>0){
				responseObj.setObj(mylist);
				responseObj.setMessage(new StringBuilder("Total Found: ").append(mylist.size()).toString());
			}else{
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			logger.error("Failed to fetch payment transactions", e);
		}
		return responseObj;
	}
	
}
