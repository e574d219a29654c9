/*
 * Receives the payment gateway's POST callback, binds its form fields to a bean and passes it to
 * PaymentGatewayResponseService, then sends the browser a 302 redirect to the configured success
 * URL. The student id in the redirect comes from the returned bean, so the service must return a
 * PaymentTokenResponseBean for the cast to succeed.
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
public class PaymentGatewayWebRespController {
	private static final Logger logger = Logger
			.getLogger(PaymentGatewayWebRespController.class);

	@Autowired
	private PaymentGatewayResponseService serviceObj;

	/**
	 * Base URL for the redirect, read from the websitePgSuccessURL property; "?sid=" is appended
	 * to it as is, so a value that already holds a query string would end up with a second "?".
	 */
	@Value("${websitePgSuccessURL}")
	private String websitePgSuccessURL;

	// Redirects to the success page with the student id as "sid"
	@RequestMapping(value = "/website-pgsuccess", method = RequestMethod.POST)
	public void method(
			@ModelAttribute("SpringWeb") PaymentGatewayReponseBeans objBean,
			HttpServletResponse httpServletResponse) {
		// Any exception from the service call or the cast is only printed, and no redirect is set
		// on the response.
		try {
			PaymentTokenResponseBean tsrbObj = (PaymentTokenResponseBean) serviceObj
					.execute(objBean);
			logger.info(new StringBuilder("StudentId: ")
					.append(tsrbObj.getStudentId()).toString());

			httpServletResponse.setHeader("Location", new StringBuilder(
					String.valueOf(websitePgSuccessURL)).append("?sid=")
					.append(tsrbObj.getStudentId()).toString());
			// The Location header alone does not redirect; this 302 status makes the browser
			// follow it.
			httpServletResponse.setStatus(302);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
