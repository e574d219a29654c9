/*
 * Deletes a school and every row tied to its id across seven repositories, inside one Spring
 * transaction. A null id returns "failed" before any delete runs. The response reads "success"
 * once all the deletes have returned. If any delete throws, the transaction is marked
 * rollback-only, so the deletes that already ran are undone and the text stays "failed".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.repository.SchoolClassesRepository;
import com.galteto.hibernate.repository.SchoolClassesSubjectsRepository;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class SchoolDeleteAdminService {

	private static final Logger logger = Logger.getLogger(SchoolDeleteAdminService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolsRepository schoolRepo;
	
	@Autowired
	private SchoolUsersRepository usrRepo;
	
	@Autowired
	private SchoolClassesRepository clasRepo;
	
	@Autowired
	private SchoolClassesSubjectsRepository subjRepo;
	
	@Autowired
	private SchoolStudentsRepository studentRepo;
	
	@Autowired
	private TeachersRepository teachRepo;
	
	@Autowired
	private TeacherAssociationRepository teachAssoRepo;
	
	
	@Transactional
	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");
			
			// The id is the only request field this service reads.
			logger.info("id >> "+ objBean.getId());
			
			if(objBean.getId()==null) {
				return responseObj;
			}
			
			// Dependent rows go first, from teacher associations through users, and the school row
			// comes last.
			teachAssoRepo.deleteBySchoolId(objBean.getId());
			teachRepo.deleteBySchoolId(objBean.getId());
			studentRepo.deleteBySchoolId(objBean.getId());
			subjRepo.deleteBySchoolId(objBean.getId());
			clasRepo.deleteBySchoolId(objBean.getId());
			usrRepo.deleteBySchoolId(objBean.getId());
			schoolRepo.deleteBySchoolId(objBean.getId());
			
			responseObj.setResponseTxt("success");
			

		} catch (Exception e) {
			// The exception is not logged.
			e.getStackTrace();
			// Rollback-only makes Spring roll back at the end of the method rather than commit
			// part of the delete chain.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}

		return responseObj;
	}

}
