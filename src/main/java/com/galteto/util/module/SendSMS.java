/*
 * Sends a one-time passcode by SMS through an HTTP gateway and reports whether the request went
 * out.
 */
package com.galteto.util.module;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class SendSMS {
	private static final Logger logger = Logger.getLogger(SendSMS.class);

	// Sends the OTP through the SMS gateway; true once the request has been opened
	public Boolean OTP(SendSMSBean objbean) {
		Boolean responseFlag=false;
		try {
			
			logger.info("SendSMS " + "Mobile: "+ objbean.getMobile());
			// A null or empty mobile skips the request, and the method returns false.
			if(objbean.getMobile() != null && objbean.getMobile().length() > 0) {				
				
				logger.info("SendSMS " + "OtpNumber: "+ (objbean.getOtpNumber() != null ? "******" : null));
				// The mobile is trimmed, URL-encoded and given a +91 prefix; the OTP number is
				// joined directly into the already-encoded message text.
				URL url= new URL("http://foxxsms.net/sms//submitsms.jsp?user=YOUR_USER"
						+"&key=YOUR_API_KEY"
						+"&mobile=+91"+URLEncoder.encode(objbean.getMobile().trim(), "UTF-8")
						+"&message=Your%20OTP%20is%20"+objbean.getOtpNumber()+".%20Valid%20for%2010%20minutes.%20studyportal.example-StudyPortal"
						+"&senderid=YOUR_SENDER_ID"
						+"&accusage=1"
						+"&unicode=1"
						+"&entityid=YOUR_ENTITY_ID"
						+"&tempid=YOUR_TEMPLATE_ID");		
				
				// Opening the stream sends the GET request, but the body is never read, so true
				// does not mean the gateway accepted the message; any exception leaves false.
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
					responseFlag=true;
				}
			
			}
			logger.info("SendSMS " + "WebsiteName: "+ objbean.getWebsiteName());
			
		}catch(Exception e){
			e.getStackTrace();
		}
		return responseFlag;
	}
	
}
