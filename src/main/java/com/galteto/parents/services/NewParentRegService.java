/*
 * Registers a new parent account from a full name, mobile, email and password, and refuses mobiles
 * that already belong to a parent. On success it stores the parent with a random login token and
 * returns that token and the name inside a LoginParentsPojo, with response text "success".
 * Otherwise the text is "MobileExists" or stays "failed".
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.repository.ParentsRepository;
import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
import com.galteto.pojo.response.LoginParentsPojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class NewParentRegService {
	private static final Logger logger = Logger.getLogger(NewParentRegService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private ParentsRepository prntRepo;
	
	@SuppressWarnings("rawtypes")
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		AaRegPntBean objBean = (AaRegPntBean)obj;
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		try
		{
			responseBeanObj.setResponseTxt("failed");
			logger.info("Name: "+objBean.getFullName());
			logger.info("Mobile: "+objBean.getMobile());
			// Both mobile and new password must be present. An empty mobile passes this check but
			// is skipped by the length test below, so the transaction commits with nothing saved
			// and "failed" is returned.
			if(objBean.getMobile()==null || objBean.getNewPassword()==null) 
			{
				return responseBeanObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			General gen = new General();
			MakeDate dateObj = new MakeDate();
			if(objBean.getMobile()!=null && objBean.getMobile().length()>0) 
			{
				// A mobile counts as taken when ParentsRepository.findByMobile returns a non-null
				// parent.
				Parents myTeachObj = prntRepo.findByMobile(objBean.getMobile());
				if(myTeachObj!=null) 
				{
					responseBeanObj.setResponseTxt("MobileExists");
				}//END CHECKING MOBILE//
				else 
				{
					String token = ((UUID.randomUUID().toString())+(UUID.randomUUID().toString()));
					Parents saveObj = new Parents();
					saveObj.setFullName(objBean.getFullName());
					saveObj.setMobile(objBean.getMobile());
					saveObj.setEmailId(objBean.getEmail());
					saveObj.setAccountStatus(1);
					saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
					saveObj.setLoginToken(token);
					
					// Only passwords of at least three characters are stored, hashed by
					// General.getMD5Hashing. A one- or two-character password leaves the password
					// field unset, but the account is still saved.
					if(objBean.getNewPassword()!=null && objBean.getNewPassword().length()>2) 
					{
						saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
					}
					prntRepo.save(saveObj);
					
					// The token returned here is the one just stored as the parent's login token.
					LoginParentsPojo beanLgnObj = new LoginParentsPojo();
					beanLgnObj.setFullName(objBean.getFullName());
					beanLgnObj.setToken(token);
					
					responseBeanObj.setObj(beanLgnObj);
					responseBeanObj.setResponseTxt("success");
				}
			}
			
			entityManager.getTransaction().commit();
			entityManager.close();
		}
		catch(Exception e) 
		{
			e.getStackTrace();
		}
		return responseBeanObj;
	}
}
