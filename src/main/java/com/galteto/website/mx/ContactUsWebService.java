/*
 * Turns a contact form submission into an HTML mail sent to the address in the feedbackEmailId
 * property. Both mobile and email must be non-null. It then builds a subject from the subject,
 * name and mobile, escapes each field into the body, and sends through the mail helper. The result
 * becomes "success" once send returns without throwing; the status send returns is only logged.
 * Any exception leaves "failed".
 */
package com.galteto.website.mx;

import com.galteto.util.system.SendGridMail;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
public class ContactUsWebService {

    private static final Logger logger = Logger.getLogger(ContactUsWebService.class);
    @Autowired
    EntityManagerFactory entityManagerFactory;
    
    @Autowired
    private Environment env;

    public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {

        BeanMxWeb objBean = (BeanMxWeb) obj;
        ResponseMxWebBean responseBeanObj = new ResponseMxWebBean();
        try {

            // This is set before any check, so every early return or caught exception reports
            // "failed".
            responseBeanObj.setResponseTxt("failed");

            logger.info("Name: " + objBean.getFullName());
            logger.info("Email: " + objBean.getEmail());
            logger.info("Mobile: " + objBean.getMobile());
            logger.info("Subject: " + objBean.getSubject());
            logger.info("Message: " + objBean.getMessage());

            // Only mobile and email are required. A null name, subject or message shows up as the
            // text "null", both through String.valueOf and through string concatenation in the
            // subject.
            if (objBean.getMobile() == null || objBean.getEmail() == null) {
                return responseBeanObj;
            }

            SendGridMail mailObj = new SendGridMail();
            
            // If the property is missing, the recipient array holds a single null entry.
            String emailsToArr[] = {env.getProperty("feedbackEmailId")};

            String subject = "Website Contact Form: " + objBean.getSubject() + " " + objBean.getFullName() + " - " + objBean.getMobile();

            // template
            String messageBody = "<div style='text-align:center; width:100%; padding:15px; background-color:#07449f; color:#FFF;'><h1>EaseToLearn Contact Form</h1></div><br/><br/>";

            messageBody += "Dear ETL<br/><br/>";
            // Each value is HTML-escaped, so characters such as < and & from the form appear as
            // text rather than altering the mail markup; the subject line is built unescaped.
            messageBody += "Name: " + HtmlUtils.htmlEscape(String.valueOf(objBean.getFullName())) + "<br/>";
            messageBody += "Email: " + HtmlUtils.htmlEscape(String.valueOf(objBean.getEmail())) + "<br/>";
            messageBody += "Mobile: " + HtmlUtils.htmlEscape(String.valueOf(objBean.getMobile())) + "<br/>";
            messageBody += "Subject: " + HtmlUtils.htmlEscape(String.valueOf(objBean.getSubject())) + "<br/>";
            messageBody += "Message: " + HtmlUtils.htmlEscape(String.valueOf(objBean.getMessage())) + "<br/>";

            messageBody += "<br/><br/><br/>";    

            logger.info("Mail Status: " + mailObj.send(emailsToArr,null, subject, messageBody));

            responseBeanObj.setResponseTxt("success");

        } catch (Exception e) {
            e.getStackTrace();

        }

        return responseBeanObj;
    }

    

}
