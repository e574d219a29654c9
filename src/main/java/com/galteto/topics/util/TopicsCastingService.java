/*
 * Maps one Object[] result row onto a TTTreeviewPojo by position: index 0 to id, 1 to topicId, 2
 * to topicName and 3 to upline, leaving a field unset where its element is null.
 */
package com.galteto.topics.util;

import com.galteto.pojo.response.TTTreeviewPojo;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class TopicsCastingService {
	
	private static final Logger logger = Logger.getLogger(TopicsCastingService.class);
	
	/* -- TTTreeviewPojo -- */
	public TTTreeviewPojo ObjectToTestDetailsPojo(Object arr[]){
		TTTreeviewPojo responseObj = new TTTreeviewPojo();
		try {					
			
			logger.info("AA arr[0]: "+arr[0]);
			// Numbers pass through toString and Integer.valueOf, so text such as 3.5 throws; the
			// exception is caught and the pojo keeps only the fields set before it.
			if(arr[0] != null) responseObj.setId(Integer.valueOf( arr[0].toString() ));
			
			logger.info("BB arr[1]: "+arr[1]);
			if(arr[1] != null) responseObj.setTopicId(Integer.valueOf( arr[1].toString() ));
			
			logger.info("CC arr[2]: "+arr[2]);
			if(arr[2] != null) responseObj.setTopicName( arr[2].toString() );
			
			logger.info("DD arr[3]: "+arr[3]);
			if(arr[3] != null) responseObj.setUpline( arr[3].toString() );
			
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
