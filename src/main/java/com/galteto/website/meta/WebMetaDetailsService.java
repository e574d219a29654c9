/*
 * Checks that a page URL was supplied and, if so, returns a ResponsePojo marked "success" that
 * carries a map; otherwise it returns the same object marked "failed".
 */
package com.galteto.website.meta;

import com.galteto.pojo.response.ResponsePojo;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class WebMetaDetailsService {
    private static final Logger logger = Logger.getLogger(WebMetaDetailsService.class);

    public Object execute(AWebMetaBean objBean) {
        ResponsePojo responseObj = new ResponsePojo();
        try {
            // This is set first, so both the early return and a caught exception leave the failed
            // status in place.
            responseObj.setResponseTxt("failed");
            logger.info("PageUrl: " + objBean.getPageUrl());
            
            if(objBean.getPageUrl()==null)
            {
                return responseObj;
            }

            Map<String,String> mapObj = new HashMap<>();
            
            responseObj.setObj(mapObj);
            responseObj.setResponseTxt("success");
            
        } catch (Exception e) {
            e.getStackTrace();

        }

        return responseObj;
    }

}
