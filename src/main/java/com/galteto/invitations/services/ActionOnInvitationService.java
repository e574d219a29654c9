/*
 * Applies a student's or teacher's answer to an invitation that is looked up by its token. When
 * the answer is "Accepted", it links the teacher's school to the student and emails the other
 * party. The invitation is read again through a fresh EntityManager, so its new status and
 * modified time are written when that manager's transaction commits. The school link is saved
 * through a repository instead. The response starts as "failed" and becomes "success" once the
 * token matches an invitation and that branch runs to its end; any exception is logged and the
 * current response is returned.
 */
package com.galteto.invitations.services;

import com.galteto.hibernate.entity.Invitations;
import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.InvitationsRepository;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.invitations.beans.RequestBeanInvitations;
import com.galteto.invitations.beans.ResponseInvWebBean;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.SendGridMail;
import com.galteto.util.system.General;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
public class ActionOnInvitationService{
	private static final Logger logger = Logger.getLogger(ActionOnInvitationService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private InvitationsRepository inviRepo;

	@Autowired
	private StudentsDetailsRepository stRepo;

	@Autowired
	private TeachersRepository teachRepo;

	@Autowired
	private SchoolStudentsRepository tsRepo;
	
	/**
	 * Returns a ResponseInvWebBean typed as Object, and does nothing past the default response
	 * unless both a token and a status are present.
	 */
	public Object execute(RequestBeanInvitations objBean) { 
		ResponseInvWebBean responseBeanObj=new ResponseInvWebBean();
		try{
			// Set as the default first, so an early skip or a caught exception reports failure.
			responseBeanObj.setResponseTxt("failed");
			logger.info("Token: "+objBean.getToken());
			logger.info("Status: "+objBean.getMyStatus());
			logger.info("ActionBy: "+objBean.getActionBy());
			if(objBean.getToken()!=null && objBean.getStatus()!=null){
				// A new EntityManager is made for each call; the finally block hands it to
				// General.release even when a lookup or save throws.
				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try{
				entityManager.getTransaction().begin();
				Invitations invtObj=inviRepo.findByToken(objBean.getToken());
				if(invtObj!=null){
					Teachers teachObj=teachRepo.findById(invtObj.getTid());
					StudentsDetails stuObj=stRepo.findByStudentId(invtObj.getSid());
					MakeDate dateObj=new MakeDate();
					// The invitation is fetched again by id through this manager so that the
					// setters below act on a managed entity and are flushed at commit. The
					// repository copy found by token is not modified.
					Invitations saveObj=entityManager.find(Invitations.class, invtObj.getId());
					saveObj.setStatus(objBean.getMyStatus());
					saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());
					// Becomes true only when a new school-student row is inserted. So mail goes
					// out only for an acceptance that created a link; accepting again for a pair
					// that is already linked sends nothing.
					Boolean acceptedFlag=false;
					if("Accepted".equals(objBean.getMyStatus())){
						logger.info("SchoolId: "+teachObj.getSchoolId());
						logger.info("Student ID: "+stuObj.getStudentId());
						List<SchoolStudents> tschkObj=tsRepo.findBySchoolIdAndStudentId(teachObj.getSchoolId(),stuObj.getStudentId());
						logger.info("tschkObj: "+tschkObj);
						// A null result and an empty list are treated alike, so each
						// school-student pair is inserted at most once. Example: a teacher in
						// school 7 accepts student 12; if the lookup for (7,12) returns no rows,
						// one row (7,12) is saved with both names and the current timestamp.
						if(tschkObj==null || (tschkObj!=null && tschkObj.size()<1)){
							SchoolStudents saveAObj=new SchoolStudents();
							saveAObj.setStudentId(stuObj.getStudentId());
							saveAObj.setStudentName(stuObj.getStudentName());
							saveAObj.setSchoolId(teachObj.getSchoolId());
							saveAObj.setSchoolName(teachObj.getSchoolName());
							saveAObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());						
							tsRepo.save(saveAObj);
							acceptedFlag=true;
						}
					}
					logger.info("acceptedFlag: "+acceptedFlag);
					// The mail goes to the party opposite the one who acted. When the teacher
					// acts, the student is notified; when the student acts, the teacher is. Any
					// other actionBy value sends nothing.
					if(Boolean.TRUE.equals(acceptedFlag) && "Teacher".equals(objBean.getActionBy())){
						SendGridMail mailObj=new SendGridMail();
						String[] emailsToArr={stuObj.getEmailId()};
						String subject="Invitation "+objBean.getMyStatus().toLowerCase()+" by `"+teachObj.getTeacherName()+"`";
						String messageBody="<div style='text-align:center; width:100%; padding:15px; background-color:#07449f; color:#FFF;'><h1>StudyPortal Notification</h1></div><br/><br/>";
						// Names in the body are HTML-escaped, and String.valueOf turns a null name
						// into the text "null" instead of throwing; the subject line uses the raw
						// name.
						messageBody+="Dear "+HtmlUtils.htmlEscape(String.valueOf(stuObj.getStudentName()))+"<br/><br/>";
						messageBody+="Teacher `"+HtmlUtils.htmlEscape(String.valueOf(teachObj.getTeacherName()))+"` has "+objBean.getMyStatus().toLowerCase()+" your request at StudyPortal education portal.<br/>";
						messageBody+="<br/><br/>Note, this is auto triggered email from SP<br/><br/>";
						messageBody+="Thanks & Regards<br/>";
						messageBody+="SP Team<br/><br/><br/>";
						// The send result is only logged and does not change the response.
						logger.info("Mail Status: "+mailObj.send(emailsToArr,null,subject, messageBody));
					}else if(Boolean.TRUE.equals(acceptedFlag) && "Student".equals(objBean.getActionBy())){
						SendGridMail mailObj=new SendGridMail();
						String[] emailsToArr={teachObj.getEmailId()};
						String subject="Invitation "+objBean.getMyStatus().toLowerCase()+" by `"+stuObj.getStudentName()+"`";
						String messageBody="<div style='text-align:center; width:100%; padding:15px; background-color:#07449f; color:#FFF;'><h1>StudyPortal Notification</h1></div><br/><br/>";
						messageBody+="Respected "+HtmlUtils.htmlEscape(String.valueOf(teachObj.getTeacherName()))+"<br/><br/>";
						messageBody+="Student `"+HtmlUtils.htmlEscape(String.valueOf(stuObj.getStudentName()))+"` has "+objBean.getMyStatus().toLowerCase()+" your request at StudyPortal education portal.<br/>";
						messageBody+="<br/><br/>Note, this is auto triggered email from SP<br/><br/>";
						messageBody+="Thanks & Regards<br/>";
						messageBody+="SP Team<br/><br/><br/>";
						logger.info("Mail Status: "+mailObj.send(emailsToArr,null,subject, messageBody));
					}
					responseBeanObj.setResponseTxt("success");
				}
				entityManager.getTransaction().commit();
				}finally{
					General.release(entityManager);
				}
				inviRepo.delete();
			}
		}catch(Exception e){
			logger.error("Error while processing invitation action", e);
		}
		return responseBeanObj;
	}
	
}
