/*
 * GET endpoint that passes loginId, device and mobile to GetLoginTokenService in a
 * RequestStudentUtil. It returns the service's ResponsePojo with status 200, or an empty 400 when
 * any step throws, including a null service result reaching the log call.
 */
package com.galteto.website.signup;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students.util.GetLoginTokenService;
import com.galteto.students.util.RequestStudentUtil;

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
public class GetLoginTokenController {

	private static final Logger logger = Logger.getLogger(GetLoginTokenController.class);
	@Autowired
	private GetLoginTokenService serviceObj;

	/**
	 * For a GET, the model attribute is bound from query parameters, so the fields arrive in the
	 * URL.
	 */
	@RequestMapping(value = "/app/website-studentloginkey", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			// Only these three fields are copied; every other field of the incoming bean is
			// ignored.
			RequestStudentUtil objjBean = new RequestStudentUtil();
			objjBean.setLoginId(objBean.getLoginId());
			objjBean.setDevice(objBean.getDevice());
			objjBean.setMobile(objBean.getMobile());

			ResponsePojo tsrbObj = (ResponsePojo) serviceObj.execute(objjBean);
			logger.info("ResponseTxt: " + tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
