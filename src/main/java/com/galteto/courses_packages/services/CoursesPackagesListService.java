/*
 * Lists the packages of one course, optionally narrowed to one pack type, ordered by sequence. It
 * queries CoursesPackages through a fresh EntityManager and copies each entity into a
 * CoursesPackagesPojo. In each pojo, id is a 1-based row number, autoId is the real packId, and
 * the validity date is reformatted as dd-MM-yyyy. A non-empty result is returned as obj with
 * "Total Found: n". An empty result is still "success", but with "Records Not Found" and no obj.
 */
package com.galteto.courses_packages.services;

import com.galteto.courses_packages.beans.CoursesPackagesPojo;
import com.galteto.courses_packages.beans.RequestBeanCoursesPackages;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.pojo.response.ResponsePojo;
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
public class CoursesPackagesListService {
	private static final Logger logger = Logger.getLogger(CoursesPackagesListService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanCoursesPackages objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try{
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
						
			logger.info("CourseId >> "+objBean.getCourseId());
			
			// courseId is required, because the query always filters on it.
			if(objBean.getCourseId()==null){
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			MakeDate mkdateObj = new MakeDate();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<CoursesPackagesPojo> mylist=new ArrayList<CoursesPackagesPojo>();
			
			// The packTypeId clause is added only for positive values. A null, zero or negative
			// packTypeId lists every pack type of the course.
			String whereQry="";
			if(objBean.getPackTypeId()!=null && objBean.getPackTypeId()>0)
				whereQry=whereQry+" AND packTypeId=:packTypeId ";
			
			// Values are bound as named parameters and never concatenated. Only the fixed clause
			// text and the entity's class name are built as strings.
			TypedQuery<CoursesPackages> query=entityManager.createQuery("from "+CoursesPackages.class.getName()+" WHERE courseId=:courseId "+whereQry+" order by sequence ",CoursesPackages.class);
			query.setParameter("courseId", objBean.getCourseId());
			// This repeats the same condition as the clause, because binding a parameter the query
			// does not contain makes JPA throw.
			if(objBean.getPackTypeId()!=null && objBean.getPackTypeId()>0)
				query.setParameter("packTypeId", objBean.getPackTypeId());
			
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			
			// The row counter follows the sequence order. Three results get ids 1, 2 and 3,
			// whatever their packIds are.
			int i=1;
			while (iteratorCat.hasNext()) {
				CoursesPackages myObj =(CoursesPackages)iteratorCat.next();
			
				CoursesPackagesPojo clsObj=new CoursesPackagesPojo();
						
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getPackId());
				clsObj.setPackTypeId(myObj.getPackTypeId());
				clsObj.setPackTypeTitle(myObj.getPackTypeTitle());
				clsObj.setCourseId(myObj.getCourseId());
				clsObj.setTitle(myObj.getTitle());
				clsObj.setDescription(myObj.getDescription());
				
				// A null validity date leaves the pojo's string unset instead of failing the whole
				// list.
				if(myObj.getValidityDate()!=null)
					clsObj.setValidityDate(mkdateObj.dateToString(myObj.getValidityDate(),"dd-MM-yyyy"));
				
				clsObj.setStatus(myObj.getStatus());
				clsObj.setRetailPrice(myObj.getRetailPrice());
				clsObj.setSalePrice(myObj.getSalePrice());
				clsObj.setDiscount(myObj.getDiscount());
				
				clsObj.setValidityType(myObj.getValidityType());
				clsObj.setValidityDuration(myObj.getValidityDuration());
				clsObj.setSequence(myObj.getSequence());

				mylist.add(clsObj);
				i++;
			}

			if(mylist!=null && mylist.size()>0){
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}else
				responseObj.setMessage("Records Not Found");

			// Success is set for both the empty and the non-empty case.
			responseObj.setResponseTxt("success");
			

			// The transaction only reads data. The manager is closed before returning on this
			// path.
			entityManager.getTransaction().commit();
			entityManager.close();
			
			return responseObj;
		}catch(Exception e){
			// Swallows the exception, leaving the "failed" defaults or any message already set.
			e.getStackTrace();
		}	
		return responseObj;
	}
	

}
