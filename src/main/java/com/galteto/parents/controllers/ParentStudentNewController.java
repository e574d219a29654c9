/*
 * Handles POST /parents-add-students: ParentStudentNewService processes the bound
 * RequestBeanParents, and on a "success" reply ParentsChildrenService runs with the same bean so
 * the returned ParentsResponse also carries its list. The combined response is sent with status
 * 200 whatever its responseTxt.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.services.ParentStudentNewService;
import com.galteto.parents.services.ParentsChildrenService;
import com.galteto.parents.services.TokenVerifyParentsService;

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
public class ParentStudentNewController {

	private static final Logger logger = Logger.getLogger(ParentStudentNewController.class);

	@Autowired
	TokenVerifyParentsService objTokenVerifyParentsService;
	
	@Autowired
	private ParentStudentNewService serviceObj;

	@Autowired
	private ParentsChildrenService serviceListObj;
	
	@RequestMapping(value = "/parents-add-students", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanParents objBean) {
		try {
				ParentsResponse tsrbObj = (ParentsResponse) serviceObj.execute(objBean);
				// A null responseTxt throws here and becomes a 400; any other text skips the list
				// lookup.
				if(tsrbObj.getResponseTxt().equals("success"))
				{
					ParentsResponse resObj = (ParentsResponse) serviceListObj.execute(objBean);
					// Only the list is copied over; the second response's own text is dropped, so
					// the client sees the add result's responseTxt.
					tsrbObj.setList(resObj.getList());
				}
				logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(tsrbObj);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
