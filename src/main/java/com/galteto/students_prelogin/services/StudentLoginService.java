/*
 * Logs a student in either by user id and password or, when only a token is given, by the mobile
 * number taken from that token. On a match it builds a LoginPojo with profile fields, a fresh
 * session token, the selected courses and the student's schools. SaveTokenService must store that
 * token successfully before the rest is built. The repository then updates the login count and
 * time. Failures come back as failed with a message, or as invalid_details when no student
 * matches.
 */
package com.galteto.students_prelogin.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.util.StudentsCoursesUtilService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.SaveTokenService;
import com.galteto.students_prelogin.beans.LoginPojo;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.students_prelogin.beans.SelectedCoursePojo;
import com.galteto.students_prelogin.beans.StudentSchoolsPojo;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class StudentLoginService {

	private static final Logger logger = Logger.getLogger(StudentLoginService.class);
	@Autowired
	private StudentsDetailsRepository stRepo;
	@Autowired
	private SchoolStudentsRepository ssRepo;
	@Autowired
	private Environment env;
	@Autowired
	private StudentsCoursesUtilService scutil;
	@Autowired
	private SaveTokenService saveTknObj;

	public Object execute(RequestStudentPreLogin objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// These defaults are what the caller receives if any step throws.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("UserId >> " + objBean.getUserId());
			logger.info("Device >> " + objBean.getDevice());

			if (objBean.getDevice() == null) {
				logger.info("Device is not available");
				responseObj.setMessage("Device is not available");
				return responseObj;
			}

			if (objBean.getPassword() != null && objBean.getPassword().length() > 0) {
				General gen = new General();
				// The plain password is replaced by its MD5 hash, so stRepo.login compares hashes.
				// An empty password is left as it is.
				objBean.setPassword(gen.getMD5Hashing(objBean.getPassword()));
			}

			StudentsDetails usrObj = null;
			// The mobile path is taken only when a non-empty token arrives with neither a user id
			// nor a password. Any other mix needs user id, password and device.
			if (objBean.getToken() != null && objBean.getToken().length() > 0 && objBean.getUserId() == null
					&& objBean.getPassword() == null) {
				// the mobile number is the last 10 characters of the token
				String mobile = objBean.getToken().substring(objBean.getToken().length() - 10);
				logger.info("Mobile: " + mobile);
				// A token shorter than ten characters makes substring throw, which ends in the
				// failed default. When no student has this mobile, usrObj stays null and, since
				// the user id is null, the request ends as invalid_details.
				usrObj = stRepo.findFirstByMobile(mobile);
				if (usrObj != null) {
					logger.info("Login With Mobile StudentId: " + usrObj.getStudentId());
				}
			} else {
				if (objBean.getUserId() == null || objBean.getPassword() == null || objBean.getDevice() == null) {
					logger.info("Mandatory fields are not available");
					responseObj.setMessage("Mandatory fields are not available");
					return responseObj;
				}
			}

			LoginPojo loginObj = new LoginPojo();

			if (usrObj == null && objBean.getUserId() != null && objBean.getPassword() != null) {
				usrObj = stRepo.login(objBean.getUserId(), objBean.getPassword());
			}
			logger.info("usrObj >> " + usrObj);
			if (usrObj != null) {
				logger.info("LoginId: " + usrObj.getLoginId());
				loginObj.setLoginId(usrObj.getLoginId());
				loginObj.setStudentName(usrObj.getStudentName());
				loginObj.setEmailId(usrObj.getEmailId());
				loginObj.setPhoneNo(usrObj.getMobile());

				// Photo values of four characters or fewer are treated as absent. Longer ones get
				// the virtualUrlTemp prefix, for example abc.png becomes virtualUrlTemp/abc.png.
				if (usrObj.getPhoto() != null && usrObj.getPhoto().length() > 4) {
					loginObj.setProfilePic(String.valueOf(env.getProperty("virtualUrlTemp")) + "/" + usrObj.getPhoto());
				} else {
					loginObj.setProfilePic(null);
				}

				if (usrObj.getOpenedCourse() != null && usrObj.getOpenedCourse() > 0) {
					loginObj.setOpenedCourse(usrObj.getOpenedCourse());
				} else {
					loginObj.setOpenedCourse(0);
				}

				if (usrObj.getStatus() > 0) {
					loginObj.setStatus("Active");
				} else {
					loginObj.setStatus("Inactive");
				}

				// This reads the count stored before this login, because updateLoginCountAndTime
				// runs later. A null, 0 or 1 marks a first-time user, and 2 or more does not.
				if (usrObj.getLoginCount() != null && usrObj.getLoginCount() >= 2) {
					loginObj.setFirstTimeUser(0);
				} else {
					loginObj.setFirstTimeUser(1);
				}

				// A new 72-character session token made from two UUID strings is issued on every
				// successful login.
				loginObj.setToken(UUID.randomUUID().toString() + UUID.randomUUID().toString());

				// saves the token and the student's details (student_{loginId}.json)
				RequestStudentUtil objRSUtil = new RequestStudentUtil();
				objRSUtil.setToken(loginObj.getToken());
				objRSUtil.setDevice(objBean.getDevice());
				objRSUtil.setLoginId(usrObj.getLoginId());
				ResponsePojo responeObj = (ResponsePojo) saveTknObj.save(objRSUtil);
				// When saving fails, the method returns before courses, schools and the login
				// count update, and the client gets no token.
				if (!"success".equals(responeObj.getResponseTxt())) {
					logger.info("Token could not be saved");
					responseObj.setMessage("Token could not be saved");
					return responseObj;
				}

				logger.info("StudentId: " + usrObj.getStudentId());
				List<SelectedCoursePojo> courseList = scutil.findSelectedCoursePojo(usrObj.getStudentId());
				// Courses and schools are set only when non-empty, so an empty result leaves those
				// fields at LoginPojo's defaults.
				if (courseList != null && courseList.size() > 0) {
					loginObj.setCourses(courseList);
					logger.info("Number of Courses Selected: " + courseList.size());
				}

				List<StudentSchoolsPojo> schools = new ArrayList<StudentSchoolsPojo>();
				List<SchoolStudents> resultSS = ssRepo.findByStudentId(usrObj.getStudentId());
				for (Iterator<?> iteratorSS = resultSS.iterator(); iteratorSS.hasNext();) {
					SchoolStudents myObjSS = (SchoolStudents) iteratorSS.next();
					StudentSchoolsPojo schoolBeanObj = new StudentSchoolsPojo();
					schoolBeanObj.setSchoolId(myObjSS.getSchoolId());
					schoolBeanObj.setSchoolName(myObjSS.getSchoolName());
					schoolBeanObj.setClassName(myObjSS.getClassName());
					schools.add(schoolBeanObj);
				}

				if (schools != null && schools.size() > 0) {
					loginObj.setSchools(schools);
				}

				// This runs only after the token is saved and the course and school data are
				// gathered.
				stRepo.updateLoginCountAndTime(usrObj.getStudentId());

				responseObj.setObj(loginObj);
				responseObj.setResponseTxt("success");
				responseObj.setMessage("Logged-in successfully");
			} else {
				responseObj.setResponseTxt("invalid_details");
				responseObj.setMessage("Your user-id or password is invalid.");
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
