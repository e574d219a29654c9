/*
 * Builds a student's payment history from PaymentTransaction rows. The student comes from the
 * request bean's object. Its id filters a JPA query that returns at most 500 payments, ordered by
 * descending paymentId. Each row is copied into a PayTransBean with a running position and a
 * reformatted creation time. The resulting list and a count message go into a ResponsePojo.
 */
package com.galteto.students_panel.zpayments;

import com.galteto.hibernate.entity.PaymentTransaction;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.PayTransBean;
import com.galteto.students_panel.beans.RequestStudentPanel;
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

@Service
public class PayTransService {
	
	private static final Logger logger = Logger.getLogger(PayTransService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestStudentPanel objBean) {
		ResponsePojo responseObj=new  ResponsePojo();
		try{
			responseObj.setResponseTxt("failed");
			StudentsDetails stObj=(StudentsDetails)objBean.getObj();
			logger.info("LoginId >> "+objBean.getLoginId());
			List<PayTransBean> dataList=new ArrayList<PayTransBean>();
			// A new EntityManager is opened for this call. Its transaction is committed and the
			// manager closed only after the list has been built.
			EntityManager entityManager=entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			MakeDate mkdateObj=new MakeDate();
			PayTransBean resObj=new PayTransBean();
	        TypedQuery<PaymentTransaction>query=entityManager.createQuery("from "+PaymentTransaction.class.getName()+
	        		" WHERE studentId=:studentId ORDER BY paymentId DESC ",PaymentTransaction.class);
	        query.setParameter("studentId",stObj.getStudentId());
	        // Offset 0 with a cap of 500 rows: a student with 600 payments sees only the 500 with
	        // the highest paymentId.
	        query.setFirstResult(0);
	        query.setMaxResults(500);
	        @SuppressWarnings("rawtypes")
	        List resultList = query.getResultList();
	        int i=1;
	        for (Iterator<?> iterator =  resultList.iterator(); iterator.hasNext();){
	        	PaymentTransaction myObj =  (PaymentTransaction) iterator.next();
	        	resObj=new PayTransBean();
	        	// This id is a running row number, not the database key. The newest payment gets 1
	        	// and the next gets 2. The real key goes into autoId.
	        	resObj.setId(i);
	        	resObj.setAutoId(myObj.getPaymentId());
	        	resObj.setDomainName(myObj.getDomainName());
	        	resObj.setWebsiteId(myObj.getWebsiteId());
	        	resObj.setStudentName(myObj.getStudentName());
	        	resObj.setCourseId(myObj.getCourseId());
	        	resObj.setCourseName(myObj.getCourseName());
	        	resObj.setAmount(myObj.getAmount());
	        	resObj.setReferenceNumber(myObj.getReferenceNumber());
	        	// The stored creation time is rendered as day-month-year followed by 24-hour hours
	        	// and minutes.
	        	resObj.setCreatedDateTime(mkdateObj.changeDateTimeFormat(myObj.getCreatedDateTime(),"dd-MM-yyyy HH:mm"));
	        	dataList.add(resObj);
	        	i++;
	        }
			
			// An empty result still ends in success, with the message Records Not Found and no
			// object set.
			if(dataList!=null && dataList.size()>0){
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: "+dataList.size());
			}else{
				responseObj.setMessage("Records Not Found");
			}

			 entityManager.getTransaction().commit();
			 entityManager.close();
			 responseObj.setResponseTxt("success");
		}catch(Exception e){
			e.getStackTrace();
		}
		return responseObj;
	}
	    
}
