/*
 * Serves GET /app/website-meta-details by binding request parameters into AWebMetaBean, passing it
 * to WebMetaDetailsService and returning the resulting ResponsePojo with status 200.
 */
package com.galteto.website.meta;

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
public class WebMetaController {

    private static final Logger logger = Logger.getLogger(WebMetaController.class);
  
    @Autowired
    private WebMetaDetailsService serviceObj;
    
   /**
    * A "failed" response from the service still returns 200, so clients must read responseTxt.
    * Only an exception gives the empty 400.
    */
   @RequestMapping(value = "/app/website-meta-details", method = RequestMethod.GET)
    public ResponseEntity<Object> metadetails( @ModelAttribute("SpringWeb") AWebMetaBean objBean) {
        try {

            ResponsePojo responseObj = (ResponsePojo)this.serviceObj.execute(objBean);

            // A null return from the service would throw here and turn into the 400 response.
            logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());

            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
}
