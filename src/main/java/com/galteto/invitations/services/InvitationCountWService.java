/*
 * Computes the badge counter for a logged-in student or teacher. The login id is resolved to that
 * user's own id, and invitations for that id are counted. That count is added to the number of
 * notifications for the same role, and the sum is set as the counter. An unknown login returns
 * "failed".
 */
package com.galteto.invitations.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.InvitationsRepository;
import com.galteto.hibernate.repository.NotificationsRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.invitations.beans.RequestBeanInvitations;
import com.galteto.invitations.beans.ResponseInvWebBean;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InvitationCountWService{
	private static final Logger logger = Logger.getLogger(InvitationCountWService.class);

	@Autowired 
	private StudentsDetailsRepository stRepo;
	
	@Autowired
	private TeachersRepository teachRepo;

	@Autowired
	private InvitationsRepository inviRepo;
	
	@Autowired
	private NotificationsRepository notiRepo;
	
	public Object execute(RequestBeanInvitations objBean) { 
		ResponseInvWebBean responseBeanObj=new ResponseInvWebBean();
		try{
			responseBeanObj.setResponseTxt("failed");
			logger.info("Invited To: "+objBean.getInvitedTo());
			logger.info("Invited By UserId: "+objBean.getActionById());
			// Both fields are required. An invitedTo other than "Student" or "Teacher" skips both
			// branches but still reaches "success" with no counter set.
			if(objBean.getActionById()!=null && objBean.getInvitedTo()!=null){
				if(objBean.getInvitedTo().equals("Student")){
					StudentsDetails myStObj=stRepo.findFirstByLoginId(objBean.getActionById());
					if(myStObj!=null){
						Integer count=inviRepo.countForStudent(myStObj.getStudentId());
						Integer countAlertNotifications=notiRepo.countNotifications("Student");
						// Both Integers are unboxed and added, e.g. 3 invitations plus 2
						// notifications gives 5. A null from either count would throw, be caught,
						// and leave "failed".
						responseBeanObj.setCounter(count+countAlertNotifications);
					}else{
						return responseBeanObj;
					}
				}else if(objBean.getInvitedTo().equals("Teacher")){
					Teachers myTeachObj=teachRepo.getIdByLoginId(objBean.getActionById());
					if(myTeachObj!=null){
						Integer count=inviRepo.countForTeacher(myTeachObj.getId());
						Integer countAlertNotifications=notiRepo.countNotifications("Teacher");
						responseBeanObj.setCounter(count+countAlertNotifications);
					}else{
						return responseBeanObj;
					}
				}
				responseBeanObj.setResponseTxt("success");
			}
		}catch(Exception e){
			logger.error("Failed to count invitations", e);
		}
		return responseBeanObj;
	}
	
}
