/*
 * Exposes three POST endpoints for phone-based OTP login: send an OTP to a mobile, resend it by
 * token, and verify it. Each endpoint copies the bound request fields into the bean its service
 * expects, calls that service's execute, casts the result to ResponsePojo and returns it with
 * status 200. Any exception, including a failed cast or a null dereference, yields an empty 400
 * response instead. The intended order is send, then optionally resend, then verify. On a
 * "success" result, verify takes the mobile from the token and calls the token-creation service.
 */
package com.galteto.website.login;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanServiceUtilz;
import com.galteto.services.utilz.ReSendOtpMobService;
import com.galteto.services.utilz.SendOtpMobileService;
import com.galteto.services.utilz.VerifyOtpService;
import com.galteto.students.util.CreateLoginTokenService;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.VerifyStudentMobileExistsService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class OtpLoginController {

    private static final Logger logger = Logger.getLogger(OtpLoginController.class);


    /**
     * The services are injected into fields and shared by all requests; the controller keeps no
     * per-request state of its own.
     */
    @Autowired
    private VerifyStudentMobileExistsService checkMobileObj;
    @Autowired
    private ReSendOtpMobService resendOtpMobileObj;
    @Autowired
    private SendOtpMobileService sendOtpMobileObj;
    @Autowired
    private VerifyOtpService verifyOtpServiceObj;
    @Autowired
    private CreateLoginTokenService createTokenObj;
    
   @RequestMapping(value = "/app/login-sendotp", method = RequestMethod.POST)
    public ResponseEntity<Object> sendotp( @ModelAttribute("SpringWeb") BeanLoginReq objBean) {
        try {
            
            ResponsePojo tsrbObj;

            logger.info("Mobile: " + objBean.getMobile());

            RequestStudentUtil objStudentReq = new RequestStudentUtil();
            objStudentReq.setMobile(objBean.getMobile());

            tsrbObj = (ResponsePojo)this.checkMobileObj.execute(objStudentReq);

            // The OTP is sent only when the existence check returns "mobile_exists". Otherwise the
            // client gets the existence check's own response, so an unknown mobile still returns
            // 200 with that response text.
            if("mobile_exists".equals(tsrbObj.getResponseTxt()))
            {
                BeanServiceUtilz objOtpBean = new BeanServiceUtilz();
                objOtpBean.setMobile(objBean.getMobile());
                
                // tsrbObj is overwritten, so on this branch the body carries the send service's
                // result rather than "mobile_exists".
                tsrbObj = (ResponsePojo)this.sendOtpMobileObj.execute(objOtpBean);
            }

            logger.info("ResponseTxt: " + tsrbObj.getResponseTxt());

            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(tsrbObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
   
    
   @RequestMapping(value = "/app/login-resendotp", method = RequestMethod.POST)
    public ResponseEntity<Object> resendotp( @ModelAttribute("SpringWeb") BeanLoginReq objBean) {
        try {
            
            logger.info("Token: " + objBean.getToken());

            // Only the token is forwarded here; the mobile field of the request is not read by
            // this endpoint.
            BeanServiceUtilz objOtpBean = new BeanServiceUtilz();
            objOtpBean.setToken(objBean.getToken());

            ResponsePojo tsrbObj = (ResponsePojo)this.resendOtpMobileObj.execute(objOtpBean);

            logger.info("ResponseTxt: " + tsrbObj.getResponseTxt());

            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(tsrbObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
   
   @RequestMapping(value = "/app/login-verifyotp", method = RequestMethod.POST)
    public ResponseEntity<Object> verifyotp( @ModelAttribute("SpringWeb") BeanLoginReq objBean) {
        try {
            
            // the OTP value itself is not written to the log
            logger.info("OTP: " + (objBean.getOtpNumber() == null ? null : "****"));

            BeanServiceUtilz objOtpBean = new BeanServiceUtilz();
            objOtpBean.setOtpNumber(objBean.getOtpNumber());
            objOtpBean.setToken(objBean.getToken());

            ResponsePojo resObj = (ResponsePojo)this.verifyOtpServiceObj.execute(objOtpBean);

            logger.info("Verify Otp ResponseTxt: " + resObj.getResponseTxt());
            
            // Any response text other than "success" returns the verify result unchanged, and no
            // login token is created. A token shorter than ten characters makes the substring
            // below throw, which is caught as a 400. For example, a 16-character token gives
            // characters 6 to 15 as the mobile.
            if("success".equals(resObj.getResponseTxt()))
            {
                // the token ends with the 10-digit mobile number
                String mobile = objBean.getToken().substring((objBean.getToken().length() - 10), (objBean.getToken().length()));
            
                logger.info("Mobile: " + mobile);

                RequestStudentUtil studentReq = new RequestStudentUtil();
                studentReq.setMobile(mobile);
                // The device is passed along with the mobile, and the token service's response
                // replaces the verify response in the body.
                studentReq.setDevice(objBean.getDevice());

                resObj = (ResponsePojo)this.createTokenObj.execute(studentReq);
            }

            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(resObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
}
