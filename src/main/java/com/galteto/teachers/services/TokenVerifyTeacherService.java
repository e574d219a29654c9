/*
 * Checks a teacher's login token. When schoolId, userId and token are all present, it looks up the
 * matching Teachers row; if found, it copies that teacher's identity and role into the response
 * and marks it "success". A miss yields "invalidToken", and missing input or any exception yields
 * "failed".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TokenVerifyTeacherResBean;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TokenVerifyTeacherService {

	private static final Logger logger = Logger.getLogger(TokenVerifyTeacherService.class);
	@Autowired
	private TeachersRepository myRepo;

	public Object execute(RequestBeanTeachers objBean) {
		TokenVerifyTeacherResBean responseObj = new TokenVerifyTeacherResBean();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("VERIFY TOKEN START **********************************************************");
			logger.info("SchoolId >> " + objBean.getSchoolId());
			logger.info("UserId >> " + objBean.getUserId());
			// Only whether a token was sent is logged, not its value.
			logger.info("Token provided >> " + (objBean.getToken() != null));
			if (objBean.getToken() == null || objBean.getUserId() == null || objBean.getSchoolId() == null) {
				return responseObj;
			}
			// userId is matched against the teacher's loginId, and all three values must match one
			// row together.
			Teachers myObj = myRepo.getIdBySchoolIdAndLoginIdAndLoginToken(objBean.getSchoolId(), objBean.getUserId(),
					objBean.getToken());
			logger.info("myObj >> " + myObj);
			if (myObj == null) {
				responseObj.setResponseTxt("invalidToken");
				return responseObj;
			}
			// These fields are filled only after a match, so a response that is not "success"
			// carries none of them.
			responseObj.setSchoolId(myObj.getSchoolId());
			responseObj.setSchoolName(myObj.getSchoolName());
			responseObj.setTeacherId(myObj.getId());
			responseObj.setLoginId(myObj.getLoginId());
			responseObj.setTeacherName(myObj.getTeacherName());
			responseObj.setRole(myObj.getRole());
			logger.info("Token Verified, Found Teacher Auto Id >> " + myObj.getId());
			logger.info("VERIFY TOKEN END **********************************************************");
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			// The exception is swallowed, and the response keeps whatever responseTxt was last
			// set.
			e.getStackTrace();
		}
		return responseObj;

	}

}
