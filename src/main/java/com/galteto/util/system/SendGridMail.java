package com.galteto.util.system;

import java.io.IOException;

import org.apache.log4j.Logger;

import com.sendgrid.Method;
import com.sendgrid.Request;
import com.sendgrid.SendGrid;
import com.sendgrid.helpers.mail.Mail;
import com.sendgrid.helpers.mail.objects.Content;
import com.sendgrid.helpers.mail.objects.Email;
import com.sendgrid.helpers.mail.objects.Personalization;

/** Sends an HTML mail through the SendGrid API; key, host and sender from the settings. Answers the API's status code, 0 when not sent. */
public class SendGridMail {
	private static final Logger logger = Logger.getLogger(SendGridMail.class);

	public int send(String[] emailsTo, String[] emailsCc, String subject, String messageBody) {
		ApplicationProperties env = new ApplicationProperties();
		Mail mail = new Mail();
		mail.setFrom(new Email(env.getProperty("mailFrom")));
		mail.setSubject(subject);
		Personalization personalization = new Personalization();
		for (String emailTo : emailsTo) {
			personalization.addTo(new Email(emailTo));
		}
		if (emailsCc != null) {
			for (String emailCc : emailsCc) {
				personalization.addCc(new Email(emailCc));
			}
		}
		mail.addPersonalization(personalization);
		mail.addContent(new Content("text/html", messageBody));
		// the client speaks plain http when its test flag is set
		SendGrid sendGrid = new SendGrid(env.getProperty("sendgridApiKey"), !Boolean.parseBoolean(env.getProperty("sendgridHttps")));
		sendGrid.setHost(env.getProperty("sendgridHost"));
		try {
			Request request = new Request();
			request.setMethod(Method.POST);
			request.setEndpoint("mail/send");
			request.setBody(mail.build());
			return sendGrid.api(request).getStatusCode();
		} catch (IOException e) {
			logger.error("Mail not sent: " + e.getMessage());
			return 0;
		}
	}
}
