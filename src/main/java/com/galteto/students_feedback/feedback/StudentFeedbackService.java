/*
 * Emails a student's feedback to the address in the feedbackEmailId property. The student record
 * that the controller placed on the bean supplies the sender details, which are joined with the
 * submitted subject, type and details into an HTML body. The returned ResponsePojo says "success"
 * once send returns without throwing, and "failed" otherwise.
 */
package com.galteto.students_feedback.feedback;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.FeedbackTypeRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.SendGridMail;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
/****************************************
 * Class Feedback Student Service
 * 
 ****************************************/
public class StudentFeedbackService {	
	private final static Logger logger = Logger.getLogger(StudentFeedbackService.class);
	@Autowired	FeedbackTypeRepository myRepo;
	@Autowired	private Environment env;
	
	public Object execute(RequestFeedback objBean) {		
		ResponsePojo responseBeanObj=new ResponsePojo();
		try {
			responseBeanObj.setResponseTxt("failed");
			// No student record means no mail; the caller gets "failed".
			if(objBean.getObj() == null) {
				return responseBeanObj;
			}		
			
			// An obj of another type throws ClassCastException here, which is caught below, so the
			// result stays "failed".
			StudentsDetails myStd = (StudentsDetails) objBean.getObj();
				SendGridMail mailObj = new SendGridMail();
				String[] emailsToArr = {env.getProperty("feedbackEmailId")};
				// Joins subject and type with one space and is not HTML-escaped, unlike the body
				// fields.
				String subject= objBean.getSubject()+ " " +objBean.getType();
				String messageBody="<div style='text-align:center; width:100%; padding:15px; background-color:#07449f; color:#FFF;'><h1>StudyHub</h1></div><br/><br/>";
				messageBody += "Dear Admin<br/><br/>";
				messageBody += "Student Name: "+ htmlText(myStd.getStudentName()) +"<br/>";
				messageBody += "Student ID: "+ htmlText(myStd.getStudentId()) +"<br/>";
				messageBody += "Student Email: "+ htmlText(myStd.getEmailId()) +"<br/>";
				messageBody += "Student Mobile: "+ htmlText(myStd.getMobile()) +"<br/><br/>";				
				messageBody += "Subject: "+htmlText(objBean.getSubject()) +"<br/>";
				messageBody += "Type: "+htmlText(objBean.getType()) +"<br/>";
				messageBody += htmlText(objBean.getDetails());
				messageBody += "<br/><br/><br/>";
				
					// The send result is only logged; success is set whatever it returns, as long
					// as no exception is thrown.
					logger.info("Mail Status: "+ mailObj.send(emailsToArr, null, subject, messageBody));
					responseBeanObj.setResponseTxt("success");			
		}catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}	
	
	/**
	 * Null becomes the text "null" via String.valueOf before escaping; e.g. "a<b" becomes
	 * "a&lt;b", so submitted text shows in the mail as text rather than markup.
	 */
	private static String htmlText(Object value) {
		return HtmlUtils.htmlEscape(String.valueOf(value));
	}
}
