/*
 * Receives the payment gateway's POST at /app/paygateresponse and passes the posted form fields to
 * PaymentGatewayResponseService. It then redirects the browser to the URL configured as
 * pgResponseURL. The student and course ids returned by the service are only logged.
 */
package com.galteto.students_panel.zpayments;

import com.galteto.students_panel.beans.PaymentGatewayReponseBeans;
import com.galteto.students_panel.beans.PaymentTokenResponseBean;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class PaymentGatewayResponseController {
	
	 private static final Logger logger = Logger.getLogger(PaymentGatewayResponseController.class);
	 
	 @Autowired
	 private PaymentGatewayResponseService serviceObj;
	 
	 @Value("${pgResponseURL}")
	 private String pgResponseURL;
	 
	 @RequestMapping(value = "/app/paygateresponse", method = RequestMethod.POST)
	 public void method(@ModelAttribute("SpringWeb") PaymentGatewayReponseBeans objBean,HttpServletResponse httpServletResponse) {
	        try {
	        	// The service returns a bean even when no payment is recorded, so the redirect
	        	// also happens for unsuccessful payments. Only an exception thrown here skips the
	        	// redirect.
	        	PaymentTokenResponseBean tsrbObj=(PaymentTokenResponseBean)serviceObj.execute(objBean);
	        	logger.info("StudentId: "+tsrbObj.getStudentId());
	        	logger.info("CourseId: "+tsrbObj.getCourseId());
	        	httpServletResponse.setHeader("Location", pgResponseURL); 
		        // A 302 status together with the Location header sends the browser to the
		        // configured page.
		        httpServletResponse.setStatus(302);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	 	
}
