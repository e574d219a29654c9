/*
 * Exposes a GET endpoint at /app/website-ratings. Request parameters are bound into a
 * RatingReqBean and passed to WebRatingService, and its ResponsePojo is returned as a 200 body.
 * Anything thrown here gives a bare 400. The service catches its own exceptions, so database
 * failures arrive as a 200 whose responseTxt is "failed".
 */
package com.galteto.website.rating;

import com.galteto.pojo.response.ResponsePojo;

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
public class WebRatingController {
	
	private static final Logger logger = Logger.getLogger(WebRatingController.class);
    
   
    @Autowired private WebRatingService serviceObj;
    
    @RequestMapping(value = "/app/website-ratings", method=RequestMethod.GET)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RatingReqBean objBean) {
  
    	try {
    		// The cast relies on WebRatingService returning a ResponsePojo.
    		ResponsePojo responseObj = (ResponsePojo) serviceObj.execute(objBean);
    		logger.info("Service ResponseTxt: "+ responseObj.getResponseTxt());
        	
        	HttpHeaders headers = new HttpHeaders();
            return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
    }

}
