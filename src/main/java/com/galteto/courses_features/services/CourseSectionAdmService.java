/*
 * Builds the feature tree of one course and returns it in the ResponsePojo. Each section row of
 * the course becomes a CourseFeaturesPojo, in id order. Each section's feature rows become
 * CourseSubFeaturesPojo entries, and their option JSON is parsed by Gson into FeatureOptionsPojo
 * lists. When the request's cache flag is 1 and at least one section exists, the same tree is
 * serialized to JSON and stored through corsRepo.updateFeaturesCache for that course id. One
 * EntityManager runs all queries inside a transaction, is closed on the success path, and is also
 * passed to General.release in the finally block.
 */
package com.galteto.courses_features.services;

import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.courses_features.beans.CourseFeaturesPojo;
import com.galteto.courses_features.beans.CourseSubFeaturesPojo;
import com.galteto.courses_features.beans.FeatureOptionsPojo;
import com.galteto.hibernate.entity.CoursesFeatures;
import com.galteto.hibernate.entity.CoursesFeaturesSection;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class CourseSectionAdmService {
	
	private static final Logger logger = Logger.getLogger(CourseSectionAdmService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesRepository corsRepo;
	
	@SuppressWarnings({"unchecked"})
	public Object execute(CourseFeatureBeanRequest objBean) throws ChangeSetPersister.NotFoundException{
		
		ResponsePojo responseObj = new ResponsePojo();
		// Declared outside the try so finally can release it; on the missing course id return it
		// is still null when General.release receives it.
		EntityManager entityManager = null;
		
		try {
			
			responseObj.setResponseTxt("failed");
			logger.info("CourseId >> " + objBean.getCourseId());
			
			if(
					
					objBean.getCourseId() == null
					) {
				return responseObj;
			}
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<CourseFeaturesPojo> mylist = new ArrayList<CourseFeaturesPojo>();
			
			// Ordering by id fixes the order of sections in both the returned list and the cached
			// JSON.
			TypedQuery<CoursesFeaturesSection> query = entityManager.createQuery("from " + CoursesFeaturesSection.class.getName() + 
                    " WHERE courseId=:courseId order by id ", CoursesFeaturesSection.class);
			
			query.setParameter("courseId", objBean.getCourseId());
			
			List<CoursesFeaturesSection> resultListCat = query.getResultList();
			Iterator<CoursesFeaturesSection> iteratorCat = resultListCat.iterator();
			
			while (iteratorCat.hasNext()) {
				
				CoursesFeaturesSection myObj = iteratorCat.next();
				
				CourseFeaturesPojo secObj = new CourseFeaturesPojo();
				
				secObj.setAutoId(myObj.getId());
				secObj.setCourseId(myObj.getCourseId());
				secObj.setTitle(myObj.getTitle());
				secObj.setDescription(myObj.getDescription());
				
				List<CourseSubFeaturesPojo> myFlist = new ArrayList<CourseSubFeaturesPojo>();
				
				// One features query runs per section, so a course with 3 sections costs 4 queries
				// in total.
				TypedQuery<CoursesFeatures> queryFea = entityManager.createQuery("from " + CoursesFeatures.class.getName() + 
	                    " WHERE courseId=:courseId AND sectionId=:sectionId order by id ", CoursesFeatures.class);
				
				queryFea.setParameter("courseId", myObj.getCourseId());
				// Features are matched on both course id and section id, so a feature whose course
				// id differs from its section's is not listed.
				queryFea.setParameter("sectionId", myObj.getId());
				
				List<CoursesFeatures> resultListFea = queryFea.getResultList();
				Iterator<CoursesFeatures> iteratorFea = resultListFea.iterator();
				
				while(iteratorFea.hasNext()) {
					
					CoursesFeatures myObjFea = iteratorFea.next();
					
					CourseSubFeaturesPojo feaObj = new CourseSubFeaturesPojo();
					feaObj.setAutoId(myObjFea.getId());
					feaObj.setTitle(myObjFea.getTitle());
					
					// Null or empty JSON skips parsing and setList, leaving the feature's list as
					// the pojo initialises it; malformed JSON makes Gson throw, which the outer
					// catch turns into a logged failure.
					if(myObjFea.getFeatureOptionJson() != null && myObjFea.getFeatureOptionJson().length() > 0) {
						
						// The anonymous TypeToken subclass captures the generic element type, so
						// Gson builds FeatureOptionsPojo objects rather than generic maps.
						Type listType = new TypeToken<ArrayList<FeatureOptionsPojo>>(){}.getType();
						List<FeatureOptionsPojo> featureOptions = new Gson().fromJson(myObjFea.getFeatureOptionJson(), listType);
						feaObj.setList(featureOptions);
					}
					
					myFlist.add(feaObj);
				}
				secObj.setList(myFlist);
				
				
				mylist.add(secObj);
			}
			
			// The cache is written only when the flag equals 1 and the tree is non-empty, so a
			// course with no sections leaves any stored cache as it was.
			if(objBean.getCache() != null && objBean.getCache().equals(1) && mylist != null && mylist.size() > 0) {
				
				Gson gson = new Gson();
				// The cached JSON is the same list that is returned to the caller.
				corsRepo.updateFeaturesCache(gson.toJson(mylist), objBean.getCourseId());
			}
			
			responseObj.setObj(mylist);
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			// Closed here on the success path; the finally block still hands the same manager to
			// General.release.
			entityManager.close();
			
			return responseObj;
			
			
		}catch(Exception e) {
			
			logger.error("Failed to build course sections", e);
		}finally {
			General.release(entityManager);
		}
		
		
		// Reached only after an exception was caught; the response text is whatever was set before
		// the failure.
		return responseObj;
		
	}

}
