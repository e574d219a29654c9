/*
 * Copies every feature section and feature of one course (courseIdFrom) into another course
 * (courseId). Source sections are read in id order. Each one is saved as a new section under the
 * target course, and the returned entity supplies the generated id. That section's source features
 * are then read and saved again with the target course id and the new section id. Existing target
 * rows are not removed, so importing twice yields two copies. One EntityManager runs the reads
 * inside a transaction, the saves go through the two repositories, and the manager is released in
 * finally.
 */
package com.galteto.courses_features.services;

import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.hibernate.entity.CoursesFeatures;
import com.galteto.hibernate.entity.CoursesFeaturesSection;
import com.galteto.hibernate.repository.CoursesFeaturesRepository;
import com.galteto.hibernate.repository.CoursesFeaturesSectionRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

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
public class ImportCourseFeatureAdService {
	
	private static final Logger logger = Logger.getLogger(ImportCourseFeatureAdService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesFeaturesSectionRepository myRepoCS;
	
	@Autowired
	private CoursesFeaturesRepository myRepoFea;
	
	public Object execute(CourseFeatureBeanRequest objBean) throws ChangeSetPersister.NotFoundException {
		
		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			
			responseObj.setResponseTxt("failed");
			
			logger.info("CourseId >> " + objBean.getCourseId());
			logger.info("CourseId From >> " + objBean.getCourseIdFrom());
			
			// Both ids are required; if they are equal, the section list is fetched before any
			// save and each features query uses the old section id, so the course's content is
			// duplicated once rather than repeatedly.
			if(objBean.getCourseId() == null || objBean.getCourseIdFrom() == null) {
				
				return responseObj;
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			
			TypedQuery<CoursesFeaturesSection> query = entityManager.createQuery("from " + CoursesFeaturesSection.class.getName() + 
                    " WHERE courseId=:courseId order by id ", CoursesFeaturesSection.class);
			
			// Sections are read from the source course, not from the target.
			query.setParameter("courseId", objBean.getCourseIdFrom());
			
			List<CoursesFeaturesSection> resultListCat = query.getResultList();
			Iterator<CoursesFeaturesSection> iteratorCat = resultListCat.iterator();
			
			while (iteratorCat.hasNext()) {
				
				CoursesFeaturesSection myObj = iteratorCat.next();
				
				CoursesFeaturesSection saveObjCS = new CoursesFeaturesSection();
				saveObjCS.setCourseId(objBean.getCourseId());
				saveObjCS.setTitle(myObj.getTitle());
				saveObjCS.setDescription(myObj.getDescription());
				// The returned entity's generated id becomes the sectionId of every feature copied
				// for this section.
				CoursesFeaturesSection myCSObj = myRepoCS.save(saveObjCS);
				
				TypedQuery<CoursesFeatures> queryFea = entityManager.createQuery("from " + CoursesFeatures.class.getName() + 
	                    " WHERE courseId=:courseId AND sectionId=:sectionId order by id ", CoursesFeatures.class);
				
				
				// Features are looked up under the source section, using its own course id and id.
				queryFea.setParameter("courseId", myObj.getCourseId());
				queryFea.setParameter("sectionId", myObj.getId());
				
				List<CoursesFeatures> resultListFea = queryFea.getResultList();
				Iterator<CoursesFeatures> iteratorFea = resultListFea.iterator();
				
				while(iteratorFea.hasNext()) {
					
					CoursesFeatures myObjFea = iteratorFea.next();
					
					CoursesFeatures saveObjFea = new CoursesFeatures();
					// Example: source course 5 with section 10 holding features 20 and 21,
					// imported into course 8, gives one new section under course 8 and two
					// features with courseId 8 and that section's new id; titles and option JSON
					// are copied unchanged.
					saveObjFea.setCourseId(objBean.getCourseId());
					saveObjFea.setSectionId(myCSObj.getId());
					saveObjFea.setTitle(myObjFea.getTitle());
					saveObjFea.setFeatureOptionJson(myObjFea.getFeatureOptionJson());
					myRepoFea.save(saveObjFea);
				}
			}
			
			// Set only after every section and feature copy has been saved.
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			} finally {
				// Runs whether or not a save or commit throws.
				General.release(entityManager);
			}
			
			return responseObj;
			
		}catch(Exception e) {
			
			e.getStackTrace();
		}
		
		// Reached only after an exception was caught; the response then holds whatever text was
		// set before the failure.
		return responseObj;
	}

}
