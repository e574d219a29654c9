/*
 * Edits a school's name, website id, web URL and address, then copies the new name into six
 * related tables. execute needs an id and a school name, and turns away a name already held by
 * another school. It loads the school by id in its own EntityManager transaction and writes the
 * edits on commit. After that commit, each repository's updateSchoolName writes the name to the
 * rows with that school id. Any exception leaves "failed" with "Internal Server Error".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.Schools;
import com.galteto.hibernate.repository.SchoolClassesRepository;
import com.galteto.hibernate.repository.SchoolClassesSubjectsRepository;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolUpdateAdminService {

	private static final Logger logger = Logger.getLogger(SchoolUpdateAdminService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private SchoolsRepository stRepo;
	@Autowired
	private SchoolUsersRepository usrRepo;
	@Autowired
	private SchoolStudentsRepository ssRepo;
	@Autowired
	private SchoolClassesSubjectsRepository scsRepo;
	@Autowired
	private SchoolClassesRepository scRepo;
	@Autowired
	private TeachersRepository teachRepo;
	@Autowired
	private TeacherAssociationRepository taRepo;
	
	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");
            // Every response carries both a text and a message; these defaults stand unless a
            // later step replaces them.
            responseObj.setMessage("Internal Server Error");
            
			logger.info("Id >> " + objBean.getId());
			logger.info("SchoolName >> " + objBean.getSchoolName());
			logger.info("Address >> " + objBean.getAddress());

			if (objBean.getId() == null || objBean.getSchoolName() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			
			
			// The lookup receives this school's id along with the name, and a match counts as a
			// conflict only when its id is positive.
			Schools scObj = stRepo.findIdBySchoolNameAndSchoolIdNot(objBean.getSchoolName(), objBean.getId());
			
			logger.info("Existing >> "+ scObj);
			
			if(scObj!=null && scObj.getSchoolId()>0) {
				responseObj.setResponseTxt("AlreadyExistsError");
				logger.error("Already_Exists_Error");
				responseObj.setMessage("Already_Exists_Error");
				return responseObj;
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			// find returns null for an unknown id. The setter call then throws, and the catch
			// returns the failed defaults with nothing changed.
			Schools findObj = entityManager.find(Schools.class, objBean.getId());
			
			// findObj is managed by this entity manager, so the changed fields are written at
			// commit without a separate save call.
			findObj.setSchoolName(objBean.getSchoolName());
			findObj.setWebsiteId(objBean.getWebsiteId());
			findObj.setWebUrl(objBean.getWebUrl());
			findObj.setAddress(objBean.getAddress());
			
			entityManager.getTransaction().commit();

			entityManager.close();
			
			// This method has no @Transactional, so these updates are not undone with the school
			// edit. If one throws, the school row is already committed and the response still
			// reads "failed".
			usrRepo.updateSchoolName(objBean.getSchoolName(), objBean.getId());
			ssRepo.updateSchoolName(objBean.getSchoolName(), objBean.getId());
			scsRepo.updateSchoolName(objBean.getSchoolName(), objBean.getId());
			scRepo.updateSchoolName(objBean.getSchoolName(), objBean.getId());
			teachRepo.updateSchoolName(objBean.getSchoolName(), objBean.getId());
			taRepo.updateSchoolName(objBean.getSchoolName(), objBean.getId());
			
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
