/*
 * Runs a two-step mobile number change for a logged-in student through two POST endpoints. The
 * first finds the student from the loginId header, checks whether the submitted mobile is already
 * registered, and sends an OTP only when it is not. The second checks the OTP and token, then
 * requires SendOtpMobileService.isTokenOf to accept the token for the submitted mobile before
 * UpdateMobileService stores the number. Each endpoint answers 200 with the latest service
 * ResponsePojo, or 400 with no body when any exception escapes.
 */
package com.galteto.students_panel.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanServiceUtilz;
import com.galteto.services.utilz.SendOtpMobileService;
import com.galteto.services.utilz.VerifyOtpService;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.UpdateMobileService;
import com.galteto.students.util.VerifyStudentMobileExistsService;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class VerifyMobileSendOTPController {
	private final static Logger logger = Logger.getLogger(VerifyMobileSendOTPController.class);
    @Autowired
    private TokenUserDetailsService myObjTokenUser;
    @Autowired
    private VerifyStudentMobileExistsService serviceObj;
    @Autowired
    private SendOtpMobileService sendOtpObj;
    @Autowired
    private VerifyOtpService verifyOtpServiceObj;
    @Autowired
    private UpdateMobileService updateMobServiceObj;

    /**
     * Step one of the change; the client later submits the OTP it receives to
     * /verify-otp-update-mobile.
     */
    @RequestMapping(value = { "/verify-exist-mobile-send-otp" }, method = RequestMethod.POST)
    public ResponseEntity<Object> verifymobile(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean, @RequestHeader("loginId") String loginId) {
        try {
            logger.info("Mobile: " + objBean.getMobile());
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            // The cast expects a LoggedUserPojo; any other type throws ClassCastException, which
            // the catch turns into a 400.
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
            logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
            // A null response text throws NullPointerException here and ends in a 400; any text
            // other than "success" skips the services, so the freshly built ResponsePojo is
            // returned with status 200.
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());
                RequestStudentUtil studentUtilBean = new RequestStudentUtil();
                studentUtilBean.setMobile(objBean.getMobile());
                responseObj = (ResponsePojo) serviceObj.execute(studentUtilBean);
                // Only "mobile_not_exists" leads to an OTP; any other result of the check, such as
                // a number already in use, is returned unchanged.
                if ("mobile_not_exists".equals(responseObj.getResponseTxt())) {
                    BeanServiceUtilz otpSendBean = new BeanServiceUtilz();
                    otpSendBean.setMobile(objBean.getMobile());
                    // The send result replaces the existence-check result, so the client sees only
                    // the OTP outcome.
                    responseObj = (ResponsePojo) sendOtpObj.execute(otpSendBean);
                }
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            HttpHeaders headers = new HttpHeaders();
            return ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace goes to standard error rather than the logger, and the client gets
            // no details.
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    @RequestMapping(value = { "/verify-otp-update-mobile" }, method = RequestMethod.POST)
    public ResponseEntity<Object> verifyOtpUpdateMobile(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean, @RequestHeader("loginId") String loginId) {
        try {
            logger.info("Mobile: " + objBean.getMobile());
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
            logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());
                BeanServiceUtilz objOtpBean = new BeanServiceUtilz();
                objOtpBean.setOtpNumber(objBean.getOtpNumber());
                objOtpBean.setToken(objBean.getToken());
                // Only the OTP and token go to verification; the mobile is not part of this check.
                responseObj = (ResponsePojo) verifyOtpServiceObj.execute(objOtpBean);
                logger.info("Verify Otp Service ResponseTxt: " + responseObj.getResponseTxt());
                // A verification result other than "success" is returned as is, and the mobile
                // stays unchanged.
                if ("success".equals(responseObj.getResponseTxt())) {
                    // Ties the verified token to the submitted mobile; without this, a valid OTP
                    // could be sent alongside any other number and that number would be saved.
                    if (SendOtpMobileService.isTokenOf(objBean.getToken(), objBean.getMobile())) {
                        RequestStudentUtil studentUtilBean = new RequestStudentUtil();
                        studentUtilBean.setMobile(objBean.getMobile());
                        // The loginId tells the update service which student record to change.
                        studentUtilBean.setLoginId(loginId);
                        responseObj = (ResponsePojo) updateMobServiceObj.execute(studentUtilBean);
                    } else {
                        // Builds a new reply so the client gets "failed" instead of the verifier's
                        // "success" when the token does not match the mobile.
                        ResponsePojo responsObj = new ResponsePojo();
                        responsObj.setResponseTxt("failed");
                        responseObj = responsObj;
                    }
                }
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            HttpHeaders headers = new HttpHeaders();
            return ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
}
