/*
 * Creates a pending invitation between a teacher and a student and emails the invitee. The invitee
 * is found by one identifier, which is matched against login id, email or mobile number. The
 * inviter is found by login id, and invitedTo fixes which role each side plays. Before inserting,
 * a query checks for an existing 'New' invitation for the same sid and tid, so a repeat request
 * returns "AlreadyInvited". Other outcomes are "failed", "InvalidUserId" and "success".
 */
package com.galteto.invitations.services;

import com.galteto.hibernate.entity.Invitations;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.InvitationsRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.invitations.beans.RequestBeanInvitations;
import com.galteto.invitations.beans.ResponseInvWebBean;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.SendGridMail;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
public class InviteWebService{
	private static final Logger logger = Logger.getLogger(InviteWebService.class);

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
			logger.info("Invited To UserId: "+objBean.getInvitedToUserId());
			logger.info("Invited By UserId: "+objBean.getActionById());
			// All three identifiers are required; if any is missing, the result is "failed".
			if(objBean.getInvitedToUserId()==null || objBean.getActionById()==null || objBean.getInvitedTo()==null){
				return responseBeanObj;
			}
			// Both ids must end up positive before anything is written. An invitedTo other than
			// the two roles leaves both at 0, so nothing is saved and the response stays "failed".
			Integer sid=0, tid=0;
			String invitedByName="", invitedToName="", invitedToEmail="";
			if(objBean.getInvitedTo().equals("Student")){
				// The same value is passed three times, so the invitee can be identified by login
				// id, email or mobile number.
				StudentsDetails myStObj=stRepo.findByLoginIdOrEmailIdOrMobile(objBean.getInvitedToUserId(), objBean.getInvitedToUserId(), objBean.getInvitedToUserId());
				if(myStObj==null){
					responseBeanObj.setResponseTxt("InvalidUserId");
					return responseBeanObj;
				}
				sid=myStObj.getStudentId();
				invitedToName=myStObj.getStudentName();
				invitedToEmail=myStObj.getEmailId();
				// The inviter always has the opposite role: a student invitee means a teacher
				// inviter, looked up by actionById.
				Teachers myTeachObj=teachRepo.getIdByLoginId(objBean.getActionById());
				tid=myTeachObj.getId();
				invitedByName=myTeachObj.getTeacherName();
			}else if(objBean.getInvitedTo().equals("Teacher")){
				Teachers myTeachObj=teachRepo.getIdByLoginIdOrEmailIdOrMobile(objBean.getInvitedToUserId(), objBean.getInvitedToUserId(), objBean.getInvitedToUserId());
				if(myTeachObj==null){
					responseBeanObj.setResponseTxt("InvalidUserId");
					return responseBeanObj;
				}
				tid=myTeachObj.getId();
				invitedToName=myTeachObj.getTeacherName();
				invitedToEmail=myTeachObj.getEmailId();
				StudentsDetails myStObj=stRepo.findFirstByLoginId(objBean.getActionById());
				sid=myStObj.getStudentId();
				invitedByName=myStObj.getStudentName();
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// The duplicate check does not filter on invitedTo. So a pending invite in either
			// direction blocks a new one for the same student and teacher pair.
			if(sid>0 && tid>0){
				TypedQuery<Invitations> queryCors=entityManager.createQuery("from " + Invitations.class.getName() + " WHERE sid=:sid AND tid=:tid AND status='New' ", Invitations.class);		
				queryCors.setParameter("sid", sid);
				queryCors.setParameter("tid", tid);
				queryCors.setFirstResult(0);
				// Only the existence of a row matters, so one row is enough.
				queryCors.setMaxResults(1);
				List<?> resultCors=queryCors.getResultList();
				Iterator<?> iteratorCors=resultCors.iterator();
				if(iteratorCors.hasNext()){
					responseBeanObj.setResponseTxt("AlreadyInvited");
				}else{
					MakeDate dateObj=new MakeDate();
					Invitations saveObj=new Invitations();
					// The random token is the handle ActionOnInvitationService.execute later looks
					// up when the invitee accepts or answers.
					saveObj.setToken(UUID.randomUUID().toString());
					saveObj.setSid(sid);
					saveObj.setTid(tid);
					saveObj.setInvitedTo(objBean.getInvitedTo());
					saveObj.setInvitedByName(invitedByName);
					// Only rows with status "New" are matched by the duplicate check above and
					// listed by InvitationsWebService.execute.
					saveObj.setStatus("New");
					saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
					saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());
					// The invitation is saved through the repository, not this EntityManager; the
					// transaction here only wraps the duplicate query.
					inviRepo.save(saveObj);
					// Set before mailing, so the send result, which is only logged, does not
					// change the response.
					responseBeanObj.setResponseTxt("success");
					if(objBean.getInvitedTo().equals("Student")){
						SendGridMail mailObj=new SendGridMail();
						String[] emailsToArr={invitedToEmail};
						String subject="Invitation for You from teacher `"+invitedByName+"`";
						String messageBody="<div style='text-align:center; width:100%; padding:15px; background-color:#07449f; color:#FFF;'><h1>StudyPortal Notification</h1></div><br/><br/>";
						// The invitee's name is HTML-escaped in the body, while the inviter's name
						// goes raw into the subject.
						messageBody+="Dear "+HtmlUtils.htmlEscape(String.valueOf(invitedToName))+"<br/><br/>";
						messageBody+="I am requesting to you to allow me to see your progress reports and analytics at StudyPortal education portal. i want to help you to prepare your exam.<br/>";
						messageBody+="Just you logon to your panel at StudyPortal and click on top right corner notification icon and click accept button.<br/>";
						messageBody+="<br/><br/>Note, this is auto triggered email from SP<br/><br/>";
						messageBody+="Thanks & Regards<br/>";
						messageBody+="SP Team<br/><br/><br/>";
						logger.info("Mail Status: "+mailObj.send(emailsToArr,null,subject, messageBody));
					}else if(objBean.getInvitedTo().equals("Teacher")){
						SendGridMail mailObj=new SendGridMail();
						String[] emailsToArr={invitedToEmail};
						String subject="Invitation for You from student `"+invitedByName+"`";
						String messageBody="<div style='text-align:center; width:100%; padding:15px; background-color:#07449f; color:#FFF;'><h1>StudyPortal Notification</h1></div><br/><br/>";
						messageBody+="Respected "+HtmlUtils.htmlEscape(String.valueOf(invitedToName))+"<br/><br/>";
						messageBody+="I am student at SP and requesting you to accept my request to see my progress reports and analytics at StudyPortal education portal. Please help me to prepare my exam.<br/>";
						messageBody+="Just you logon to your panel at StudyPortal and click on top right corner notification icon and click accept button.<br/>";
						messageBody+="<br/><br/>Note, this is auto triggered email from SP<br/><br/>";
						messageBody+="Thanks & Regards<br/>";
						messageBody+="SP Team<br/><br/><br/>";
						logger.info("Mail Status: "+mailObj.send(emailsToArr,null,subject, messageBody));
					}
				}
			}
			// Commit and close are reached only when nothing above has thrown.
			entityManager.getTransaction().commit();
			entityManager.close();
		}catch(Exception e){
			logger.error("Invitation processing failed", e);
		}
		return responseBeanObj;
	}
	
}
