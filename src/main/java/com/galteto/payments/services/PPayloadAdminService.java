/*
 * Lists stored payment payloads for an admin view, newest first, optionally filtered by a keyword
 * found anywhere in the raw payload text. The execute method builds an HQL query and caps it at
 * 500 rows. It parses each row's JSON payload with Jackson, then flattens it together with the row
 * key and created date into a list wrapped in a ResponsePojo.
 */
package com.galteto.payments.services;

import com.galteto.hibernate.entity.PaymentPayload;
import com.galteto.payments.beans.PaymentPayloadPojo;
import com.galteto.payments.beans.RequestBeanPayments;
import com.galteto.pojo.response.PayloadPojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.fasterxml.jackson.databind.ObjectMapper;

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
public class PPayloadAdminService {
	
	private static final Logger logger = Logger.getLogger(PPayloadAdminService.class);
	
    @Autowired
    EntityManagerFactory entityManagerFactory;
    
	/**
	 * The response starts as failed and switches to success only after every row is read and
	 * converted. Any exception, such as a payload that is not valid JSON, is logged, and the
	 * failed response is returned with no list.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object execute(RequestBeanPayments objBean){
		
		ResponsePojo responseObj=new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info(new StringBuilder("Keyword >> ").append(objBean.getKeyword()));
			
			EntityManager entityManager=entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<PaymentPayloadPojo> mylist=new ArrayList<PaymentPayloadPojo>();
			
			MakeDate mkdateObj=new MakeDate();
			PaymentPayload myObj;
			// The always-true condition lets the optional keyword clause begin with AND whether or
			// not it is added.
			String whereQry=" WHERE 1=1 ";
			if(objBean.getKeyword()!=null&&objBean.getKeyword().length()>0){
				whereQry=new StringBuilder(whereQry).append(" AND (payload LIKE :keyword) ").toString();
			}
			
			@SuppressWarnings("deprecation")
			TypedQuery<PaymentPayload> query=(TypedQuery)entityManager.createQuery(new StringBuilder("from ")
					.append(PaymentPayload.class.getName())
					.append(whereQry)
					.append(" order by id desc ").toString(), PaymentPayload.class);
			
			// The parameter is bound only when the clause naming it was appended, since JPA throws
			// when a name the query lacks is bound. A keyword of abc is bound as %abc% and matches
			// it anywhere in the payload.
			if(objBean.getKeyword()!=null&&objBean.getKeyword().length()>0) {
				query.setParameter("keyword", new StringBuilder("%").append(objBean.getKeyword()).append("%").toString());
			}
			
			// Only the first 500 rows in descending id order are read.
			query.setFirstResult(0);
			query.setMaxResults(500);
			
			final List resultListCat=query.getResultList();
			Iterator iteratorCat=resultListCat.iterator();
			PayloadPojo myPayLoad;
			PaymentPayloadPojo resObj;
			ObjectMapper objectMapper;
			int i=1;
			while (iteratorCat.hasNext()) {
				myObj=(PaymentPayload)iteratorCat.next();
				// 1. Create a new ObjectMapper
		        objectMapper = new ObjectMapper();
		        
		        // 2. convert JSON string to Payload object
		        myPayLoad = objectMapper.readValue(myObj.getPayload(), PayloadPojo.class);
		        
		        resObj=new PaymentPayloadPojo();
		        // Id is the 1-based position in this result, while autoId is the stored key read
		        // through its string form, so a key outside int range throws and fails the whole
		        // call.
		        resObj.setId(i);
		        resObj.setAutoId(Integer.valueOf(myObj.getId().toString()));
		        resObj.setSid(myPayLoad.getSid());
		        resObj.setCourseId(myPayLoad.getCourseId());
		        resObj.setCourseTitle(myPayLoad.getCourseTitle());
		        resObj.setStudentId(myPayLoad.getStudentId());
		        resObj.setStudentName(myPayLoad.getStudentName());
		        resObj.setAmount(myPayLoad.getAmount());
		        resObj.setPhone(myPayLoad.getPhone());
		        resObj.setEmail(myPayLoad.getEmail());
		        resObj.setCreatedDateTime(mkdateObj.dateToString(myObj.getCreatedDate(), "dd-MM-yyyy"));
		        mylist.add(resObj);
		        i++;
			}
			
			// An empty result is still a success, reported as Records Not Found with no obj set.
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
			logger.error("Failed to list payment payloads", e);
		}
		return responseObj;
	}
	
}
