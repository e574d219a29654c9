/*
 * Looks up a student by mobile number and either issues a fresh token for the existing record, or
 * creates a new record and issues a token for it. The token is handed to SaveTokenService.save,
 * keyed by device and loginId, and the same string is returned inside a ResStudentPojo.
 * responseTxt tells the caller which path ran: "old_student", "new_student_created" or "failed". A
 * stored record whose studentName still equals its mobile is reported as "new_student_created" and
 * gets only the token, with no identity fields.
 */
package com.galteto.students.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class AddNewStudentRegistrationService {

	private static final Logger logger = Logger.getLogger(AddNewStudentRegistrationService.class);

	@Autowired
	private StudentsDetailsRepository stRepoObj;

	@Autowired
	private SaveTokenService saveTknObj;

	/**
	 * The response starts as "failed", and a null mobile returns it unchanged. Any exception is
	 * caught, and the response is returned with whatever text was last set.
	 */
	public Object execute(RequestStudentUtil objBean) throws ChangeSetPersister.NotFoundException {
        ResponsePojo responseObj=new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");			 
			logger.info("Mobile: "+objBean.getMobile());

			if(objBean.getMobile()==null) {
				return responseObj;
			}
			StudentsDetails stObj = stRepoObj.findFirstByMobile(objBean.getMobile());
			logger.info("PgprepStudentDetails stObj: "+stObj);
			if(stObj!=null) {
				logger.info("Student Exists");  
				responseObj.setResponseTxt("old_student");

				// Joining two random UUID strings gives a 72-character token (36 + 36).
				String token = UUID.randomUUID().toString()+UUID.randomUUID().toString();

				RequestStudentUtil objRSUtil = new RequestStudentUtil();
				objRSUtil.setToken(token);
				objRSUtil.setDevice(objBean.getDevice());
				objRSUtil.setLoginId(stObj.getLoginId());

				// save in file system
				ResponsePojo responeObj=(ResponsePojo)saveTknObj.save(objRSUtil);
				// Returns before any student payload is built, so the caller never receives a
				// token that SaveTokenService did not report as written.
				if(!"success".equals(responeObj.getResponseTxt())) {
					logger.info("Token could not be saved");
					responseObj.setMessage("Token could not be saved");
					return responseObj;
				}

				ResStudentPojo resObj=new ResStudentPojo();
				resObj.setToken(token);

				// New records are saved with studentName set to the mobile, so equality here means
				// no name has been set yet. In that case the payload carries only the token and
				// the text is switched to "new_student_created".
				if(!stObj.getStudentName().equals(stObj.getMobile())) {
					resObj.setStudentId(stObj.getStudentId());
					resObj.setLoginId(stObj.getLoginId());
					resObj.setStudentName(stObj.getStudentName());
				}else {
					responseObj.setResponseTxt("new_student_created");
				}

				responseObj.setObj(resObj);
			}else { 
				logger.info("New Student");
				// Defaults the device to "Desktop", so that both regDevice and the token file name
				// get a value.
				if(objBean.getDevice()==null) {
					objBean.setDevice("Desktop");
				}
				MakeDate makeDateObj = new MakeDate();
				General gen=new General();
				StudentsDetails saveObj = new StudentsDetails();

				// For example, if getRandomNumber returns 47 for mobile 9876543210, the loginId
				// becomes "etl47-9876543210".
				String studentId = "etl"+gen.getRandomNumber(12, 98)+"-"+objBean.getMobile();
				String token = UUID.randomUUID().toString()+UUID.randomUUID().toString();

				saveObj.setLoginId(studentId);
				saveObj.setStudentName(objBean.getMobile());
				saveObj.setMobile(objBean.getMobile());
				saveObj.setPassword(UUID.randomUUID().toString());
				saveObj.setCreatedDateTime(makeDateObj.getCurrentTimeStamp());
				saveObj.setModifiedDateTime(makeDateObj.getCurrentTimeStamp());
				saveObj.setStatus(1);
				saveObj.setRegDevice(objBean.getDevice());

		        // The fields returned below are read from the entity that save returns, not from
		        // saveObj.
		        StudentsDetails sttObj = stRepoObj.save(saveObj);

				RequestStudentUtil objRSUtil = new RequestStudentUtil();
				objRSUtil.setToken(token);
				objRSUtil.setDevice(objBean.getDevice());
				objRSUtil.setLoginId(sttObj.getLoginId());
				saveTknObj.save(objRSUtil);

				ResStudentPojo resObj=new ResStudentPojo();
				resObj.setToken(token);
				resObj.setLoginId(sttObj.getLoginId());
				resObj.setStudentId(sttObj.getStudentId());
				resObj.setStudentName(sttObj.getStudentName());

				responseObj.setObj(resObj);
				responseObj.setResponseTxt("new_student_created");

				logger.info("Student Added");
			}

		} catch (Exception e) {
			e.getStackTrace(); 
		}
		return responseObj;
	}
}
