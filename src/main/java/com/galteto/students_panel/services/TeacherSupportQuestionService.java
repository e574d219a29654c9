/*
 * Turns a student's feedback on a question into an HTML email sent to the single address held in
 * the feedbackEmailId property. The caller puts the student record in the request bean's object.
 * The question id, course name and feedback text come from the same bean. The response reads
 * success once the send call returns without throwing.
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.SendGridMail;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
public class TeacherSupportQuestionService {
	
	 private static final Logger logger = Logger.getLogger(TeacherSupportQuestionService.class);
	 
	 @Autowired
	 private Environment env;
		
		public Object execute(RequestStudentPanel objBean) {
			ResponsePojo responseBeanObj=new  ResponsePojo();
			try{
				responseBeanObj.setResponseTxt("failed");
				logger.info("questionId: "+objBean.getQuestionId());
				// Both the student object and a question id are required. Without either, the
				// method returns failed and sends nothing.
				if(objBean.getObj()!=null && objBean.getQuestionId()!=null){
					StudentsDetails stuObj=(StudentsDetails)objBean.getObj();
					if(stuObj!=null){
						logger.info("Login Id: "+stuObj.getLoginId());
						logger.info("Student Name: "+stuObj.getStudentName());
						logger.info("Student Mobile: "+stuObj.getMobile());
						logger.info("Student email: "+stuObj.getEmailId());
						logger.info("Feedback Service QuestionId: "+objBean.getQuestionId());
						logger.info("Feedback Service Feedback: "+objBean.getFeedback());
						logger.info("Feedback Service Course Name: "+objBean.getCourseName());
					    SendGridMail mailObj=new SendGridMail();
						String [] emailsToArr=new String[1];
						// The recipient is read from the Spring environment on every call. If the
						// property is absent, the array holds null.
						emailsToArr[0]=env.getProperty("feedbackEmailId");
						String subject="Feedback on Question: "+objBean.getQuestionId();
						String messageBody="<div style='text-align:center; width:100%; padding:15px; "
								+ "background-color:#07449f; color:#FFF;'>"
								+ "<h1>StudyHub</h1>"
								+ "</div><br/><br/>";
						messageBody+="Dear Admin"+"<br/><br/>";
						// Only the student name is HTML-escaped. String.valueOf turns a null name
						// into the text null before escaping.
						messageBody+="Student Name: "+HtmlUtils.htmlEscape(String.valueOf(stuObj.getStudentName()))+"<br/>";
						messageBody+="Login ID: "+stuObj.getLoginId()+"<br/>";
						messageBody+="Student Email: "+stuObj.getEmailId()+"<br/>";
						messageBody+="Student Mobile: "+stuObj.getMobile()+"<br/>";
						messageBody+="Course: "+objBean.getCourseName()+"<br/>";
						messageBody+="Display Id: "+objBean.getQuestionId()+"<br/><br/>";
						messageBody+=objBean.getFeedback();
						messageBody+="<br/><br/><br/>";
						// The send result is only logged. The response text becomes success
						// whatever status comes back, as long as nothing throws.
						logger.info("Mail Status: "+mailObj.send(emailsToArr, null, subject, messageBody));
						responseBeanObj.setResponseTxt("success");
						logger.info("**************************************************************");
						logger.info("Successfully Feedback Service StudentId: "+objBean.getStudentId());
						logger.info("**************************************************************");
					}
				}
			}catch(Exception e){
				e.getStackTrace();
			}
			return responseBeanObj;
		}

}
