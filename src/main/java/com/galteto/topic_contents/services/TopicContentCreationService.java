/*
 * Builds and saves a new TopicContents row from a request bean and stamps it with the current time
 * and the admin's full name. When the source is "File" and a file comes with the request, the file
 * is stored under the absolutePathContent directory. The row's contentUrl then points at that file
 * through virtualUrlContent. The result is a ResponsePojo whose responseTxt is "success" only once
 * the repository save has returned.
 */
package com.galteto.topic_contents.services;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.TopicContents;
import com.galteto.hibernate.repository.TopicContentsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.topic_contents.beans.RequestTopicContent;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class TopicContentCreationService 
{
	private static final Logger logger = Logger.getLogger(TopicContentCreationService.class);
	@Autowired private TopicContentsRepository myRepo;
	@Autowired private Environment env;
	
	/**
	 * Reads the admin from objBean.getObj(), so the caller must set it first. Returns "failed"
	 * when contentName is null or when any step throws.
	 */
	public Object execute(RequestTopicContent objBean)
	{
		ResponsePojo responseObj = new ResponsePojo();
		try
		{
			// Starting from "failed" means the early return and every swallowed exception both
			// report failure.
			responseObj.setResponseTxt("failed");
			logger.info("TopicId >> "+objBean.getTopicId());
			logger.info("ContentName >> "+objBean.getContentName());
			// contentName is the only required field; topicId, grade and the other fields may be
			// null and are copied as they are.
			if(objBean.getContentName()==null) {
				logger.info("Data is not available");
				return responseObj;
			}
			MakeDate dateObj = new MakeDate();
			General gen = new General();
			AdminUsers adminObj = (AdminUsers) objBean.getObj();
			TopicContents saveObj = new TopicContents();
		
			saveObj.setTopicId(objBean.getTopicId());
			saveObj.setTopicName(objBean.getTopicName());
			saveObj.setHidden(objBean.getHidden());
			saveObj.setContentName(objBean.getContentName());
			saveObj.setDescription(objBean.getDescription());
			saveObj.setGradeId(objBean.getGradeId());
			saveObj.setGradeName(objBean.getGradeName());
			saveObj.setContentType(objBean.getContentType());
			saveObj.setSource(objBean.getSource());
			saveObj.setLanguage(objBean.getLanguage());
			saveObj.setCountry(objBean.getCountry());
			
			saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());
			saveObj.setModifiedBy(adminObj.getFullName());
			
			// A missing sequence is stored as 0.
			if(objBean.getSequence()!=null) {
				saveObj.setSequence(objBean.getSequence());
			}else {
				saveObj.setSequence(Integer.valueOf(0));
			}
			
			// A random UUID without hyphens gives 32 hex characters that keep stored file names
			// unique.
			String fileNamePostFix = UUID.randomUUID().toString().replaceAll("-", "");
			// A non-empty description clears the URL; otherwise the client-supplied URL is kept. A
			// successful upload below overwrites either choice.
			if(objBean.getDescription()!=null && objBean.getDescription().length()>0) {
				saveObj.setContentUrl("");
			}else {
				saveObj.setContentUrl(objBean.getContentUrl());
			}
			
			// The upload happens only when source is exactly "File", at least one file is attached
			// and contentName is non-empty.
			if(objBean.getSource()!=null && objBean.getSource().equals("File") && objBean.getUploadedFile()!=null && objBean.getUploadedFile().size()>0 && objBean.getContentName()!=null && objBean.getContentName().length()>0) 
			{
				// Builds names such as "content-" followed by the 32 hex characters and then the
				// number from getRandomNumber.
				String renameFile = "content-"+fileNamePostFix+gen.getRandomNumber(12, 99999);
				List<String> uploadedFiles = gen.uploadMultipleSpringFiles(objBean.getUploadedFile(), env.getProperty("absolutePathContent"), renameFile);		
				if(uploadedFiles!=null && uploadedFiles.size()>0) 
				{
					// Only the first uploaded file counts. The part of its entry before "#####" is
					// taken as the stored file name and joined to virtualUrlContent with a "/".
					String uploadedFileArr[] = uploadedFiles.get(0).split("#####");
					if(uploadedFileArr[0]!=null) {
						logger.info("ContentFile >> "+uploadedFileArr[0]);
						saveObj.setContentUrl(env.getProperty("virtualUrlContent")+"/"+uploadedFileArr[0]);
					}
				}
			}
			this.myRepo.save(saveObj);
			responseObj.setResponseTxt("success");
			
		}catch(Exception e)
		{
			e.getStackTrace();
		}
		return responseObj;
	}
}
