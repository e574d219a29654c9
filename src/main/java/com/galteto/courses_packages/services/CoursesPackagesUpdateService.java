/*
 * Edits an existing course package. It loads the entity by packId and overwrites its fields from
 * the request. courseId is required but never copied, so a package cannot move to another course.
 * The discount is recalculated with the same rule as creation. Changes are made on the managed
 * entity and written out by the commit, with no explicit save call. Success is set only after the
 * commit and the release both complete, so a failure there leaves the response "failed".
 */
package com.galteto.courses_packages.services;

import com.galteto.courses_packages.beans.RequestBeanCoursesPackages;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import java.math.BigDecimal;
import java.math.MathContext;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesPackagesUpdateService {

	private static final Logger logger = Logger.getLogger(CoursesPackagesUpdateService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanCoursesPackages objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try{
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info("CourseId >> "+objBean.getCourseId());
			logger.info("PackId >> "+objBean.getPackId());
			logger.info("Title >> "+objBean.getTitle());
			logger.info("Description >> "+objBean.getDescription());
			logger.info("RetailPrice >> "+objBean.getRetailPrice());
			logger.info("salePrice >> "+objBean.getSalePrice());
			
			// packId is needed to find the row, and courseId and title are needed before any
			// change is made.
			if(objBean.getCourseId()==null || objBean.getPackId()==null || objBean.getTitle()==null ){
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			MakeDate mkdateObj = new MakeDate();
			
			AdminUsers adminObj=(AdminUsers) objBean.getObj();
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try{
			entityManager.getTransaction().begin();
			
			// For an unknown packId, find returns null. The next setter then throws, and the
			// response stays "failed".
			CoursesPackages saveObj = entityManager.find(CoursesPackages.class, objBean.getPackId());
			
			// These fields are overwritten even when the request leaves them null.
			saveObj.setPackTypeId(objBean.getPackTypeId());
			saveObj.setPackTypeTitle(objBean.getPackTypeTitle());
			saveObj.setTitle(objBean.getTitle());
			saveObj.setDescription(objBean.getDescription());
			saveObj.setRetailPrice(objBean.getRetailPrice());
			saveObj.setSalePrice(objBean.getSalePrice());
		
			// Same rule as creation. For retail 1000 and sale 850, 150/1000 is 0.15, which gives
			// 15.000 and stores 15. Without a strictly lower sale price, the discount is reset to
			// 0.
			if(objBean.getRetailPrice()!=null && objBean.getSalePrice()!=null && objBean.getRetailPrice().compareTo(objBean.getSalePrice())==1){
				BigDecimal discount=objBean.getRetailPrice().subtract(objBean.getSalePrice());
				logger.info("Discount: "+discount);
				
				MathContext mc = new MathContext(5);
				BigDecimal divide=discount.divide(objBean.getRetailPrice(), mc);
				logger.info("Divide: "+divide);
				
				BigDecimal percent=divide.multiply(new BigDecimal(100));
				logger.info("Percent: "+percent);
				
				logger.info("DISCOUNT ROUND: "+percent.intValue());
				saveObj.setDiscount(percent.intValue());
			}else
				saveObj.setDiscount(0);
			
			logger.info("DISCOUNT CALCULATED");
			
			// Unlike the other fields, the stored validity date is kept when no string longer than
			// two characters is supplied.
			if(objBean.getValidityDate()!=null && objBean.getValidityDate().length()>2)
				saveObj.setValidityDate(mkdateObj.getStringToDate(objBean.getValidityDate(),"yyyy-MM-dd"));
			
			saveObj.setValidityType(objBean.getValidityType());
			saveObj.setValidityDuration(objBean.getValidityDuration());
			saveObj.setSequence(objBean.getSequence());
			saveObj.setStatus(objBean.getStatus());
			saveObj.setModifiedBy(adminObj.getFullName());
			saveObj.setModifiedDateTime(mkdateObj.getCurrentTimeStamp());

			// Flushes the setter changes on the managed entity.
			entityManager.getTransaction().commit();
			}finally{
				// Runs on both success and failure, before the success fields are set.
				General.release(entityManager);
			}
			
			logger.info("Saved successfully");
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");
		
		}catch(Exception e){
			// Swallows the exception without logging it.
			e.getStackTrace();
		}	
		return responseObj;
		
	}
}
