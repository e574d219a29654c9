/*
 * Lists up to 50 of the newest pending invitations addressed to the logged-in student or teacher.
 * The login id is first resolved to a student id or a teacher id. A JPQL query then filters on
 * status 'New', on invitedTo and on that id, sorted by id descending. Only the token and the
 * inviter's name are copied into the returned beans.
 */
package com.galteto.invitations.services;

import com.galteto.hibernate.entity.Invitations;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.InvitationsRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.invitations.beans.InvitationsBeans;
import com.galteto.invitations.beans.RequestBeanInvitations;
import com.galteto.invitations.beans.ResponseInvWebBean;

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
public class InvitationsWebService{
	private static final Logger logger = Logger.getLogger(InvitationsWebService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired 
	private StudentsDetailsRepository stRepo;
	
	@Autowired
	private TeachersRepository teachRepo;
	
	@Autowired
	InvitationsRepository inviRepo;
	
	public Object execute(RequestBeanInvitations objBean) { 
		ResponseInvWebBean responseBeanObj=new ResponseInvWebBean();
		try{
			responseBeanObj.setResponseTxt("failed");
			logger.info("Invited To: "+objBean.getInvitedTo());
			logger.info("Invited By UserId: "+objBean.getActionById());
			if(objBean.getActionById()==null || objBean.getInvitedTo()==null){
				return responseBeanObj;
			}
			// Zero means unresolved, and at most one of these becomes positive, chosen by
			// invitedTo. For any other invitedTo, both stay 0, the query is skipped, and an empty
			// list is returned with "success".
			Integer sid=0, tid=0;
			if(objBean.getInvitedTo().equals("Student")){
				StudentsDetails myStObj=stRepo.findFirstByLoginId(objBean.getActionById());
				if(myStObj==null){
					return responseBeanObj;
				}
				sid=myStObj.getStudentId();
			}else if(objBean.getInvitedTo().equals("Teacher")){
				Teachers myTeachObj=teachRepo.getIdByLoginId(objBean.getActionById());
				if(myTeachObj==null){
					return responseBeanObj;
				}
				tid=myTeachObj.getId();
			}
			List<InvitationsBeans> inviList=new ArrayList<InvitationsBeans>();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			logger.info("sid: "+sid);
			logger.info("tid: "+tid);
			if(sid>0 || tid>0){
				// Only a fixed column condition is appended to the query text; the values are
				// bound as named parameters. The sid check comes first, so exactly one filter is
				// added, and it matches the parameter bound below.
				String whereQry="";
				if(sid>0){
					whereQry+=" AND sid=:sid";
				}else if(tid>0){
					whereQry+=" AND tid=:tid";
				}
				// Example: student id 12 yields "... WHERE status='New' AND invitedTo=:invitedTo
				// AND sid=:sid order by id desc", with invitedTo="Student" and sid=12.
				TypedQuery<Invitations> queryCors=entityManager.createQuery("from " + Invitations.class.getName() + " WHERE status='New' AND invitedTo=:invitedTo "+whereQry+" order by id desc ", Invitations.class);		
				queryCors.setParameter("invitedTo", objBean.getInvitedTo());
				if(sid>0){
					queryCors.setParameter("sid", sid);
				}else if(tid>0){
					queryCors.setParameter("tid", tid);
				}
				// Always the first page, capped at 50 rows; the request supplies no offset.
				queryCors.setFirstResult(0);
				queryCors.setMaxResults(50);
				List<?> resultCors=queryCors.getResultList();
				Iterator<?> iteratorCors=resultCors.iterator();
				while(iteratorCors.hasNext()){
					Invitations myObj=(Invitations) iteratorCors.next();
					InvitationsBeans inviObj=new InvitationsBeans();
					// The token exposed here is the value ActionOnInvitationService.execute later
					// uses to find this invitation.
					inviObj.setToken(myObj.getToken());
					inviObj.setInvitedByName(myObj.getInvitedByName());
					inviList.add(inviObj);
				}
			}
			responseBeanObj.setList(inviList);
			entityManager.getTransaction().commit();
			entityManager.close();
			responseBeanObj.setResponseTxt("success");
		}catch(Exception e){
			e.getStackTrace();
		}
		return responseBeanObj;
	}
	
}
