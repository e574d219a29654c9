/*
 * Loads an existing TopicContents row by id inside a new EntityManager transaction, copies the
 * request fields onto it and commits, so the managed entity is written without any explicit merge.
 * How contentUrl and description are set depends on the source value. "URL" takes the URL given in
 * the request. "Text" writes the description into a new HTML file and points contentUrl at it.
 * "File" stores a newly uploaded file. For "Text" and "File", the file named by currentFile is
 * deleted from absolutePathContent. The response is "success" only after the commit.
 */
package com.galteto.topic_contents.services;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.TopicContents;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.topic_contents.beans.RequestTopicContent;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;
import com.galteto.util.system.MakeDate;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

//------------------SERVICE SECTION OF MVC-----------------

@Service
public class TopicContentUpdateService
{
	private static final Logger logger = Logger.getLogger(TopicContentUpdateService.class);
	@Autowired private EntityManagerFactory entityManagerFactory;
	@Autowired private Environment env;
	
	/**
	 * Needs both id and contentName in the bean and reads the admin from objBean.getObj(). Returns
	 * "failed" on missing data or on any exception.
	 */
	public Object execute(RequestTopicContent objBean) throws ChangeSetPersister.NotFoundException
	{
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try
		{
			responseObj.setResponseTxt("failed");
			logger.info("Id >> "+objBean.getId());
			logger.info("TopicId >> "+objBean.getTopicId());
			logger.info("ContentName >> "+objBean.getContentName());
			if(objBean.getContentName()==null || objBean.getId()==null) {
				logger.info("Data is not available");
				return responseObj;
			}
			MakeDate dateObj = new MakeDate();
			General gen = new General();
			AdminUsers adminObj = (AdminUsers) objBean.getObj();
			String fileNamePostFix = UUID.randomUUID().toString().replaceAll("-", "");
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// If no row has this id, find returns null, the next line throws, and the catch
			// reports "failed".
			TopicContents saveObj = entityManager.find(TopicContents.class, objBean.getId());
			
			saveObj.setTopicId(objBean.getTopicId());
			saveObj.setTopicName(objBean.getTopicName());
			// These copies happen for every source. A null in the request clears the stored value
			// rather than keeping it.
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
			
			if(objBean.getSequence()!=null) {
				saveObj.setSequence(objBean.getSequence());
			}else {
				saveObj.setSequence(Integer.valueOf(0));
			}
			
			// Only the exact strings "URL", "Text" and "File" pick a branch. Any other source
			// updates the plain fields and leaves contentUrl as it was.
			if(objBean.getSource()!=null && objBean.getSource().equals("URL")) 
			{
				saveObj.setContentUrl(objBean.getContentUrl());
				// URL content keeps no description, even though the description was copied a few
				// lines above.
				saveObj.setDescription("");
				if(objBean.getSource()!=null && objBean.getSource().equals("File") && objBean.getCurrentFile()!=null && objBean.getCurrentFile().length()>0)
				{
					gen.deleteFile(env.getProperty("absolutePathContent")+objBean.getCurrentFile());
				}
			}else if(objBean.getSource()!=null && objBean.getSource().equals("Text")) 
			{
				saveObj.setDescription(objBean.getDescription());
				// The old file is removed only when currentFile is non-empty and contains no "..".
				if(objBean.getSource()!=null && (objBean.getSource().equals("Text") || objBean.getSource().equals("File")) && objBean.getCurrentFile()!=null && objBean.getCurrentFile().length()>0 && !objBean.getCurrentFile().contains(".."))
				{
					gen.deleteFile(env.getProperty("absolutePathContent")+objBean.getCurrentFile());
				}
				// An empty description writes no new page, so contentUrl keeps its previous value.
				if(objBean.getDescription()!=null && objBean.getDescription().length()>0) 
				{
					String contentSaveInHtml = "<!DOCTYPE html><html lang=\"en\"><head><title>"+objBean.getContentName()+"</title></head><body>"+objBean.getDescription()+"</body></html>";
					// The name starts with "/", giving for example "/webtxt-<32 hex><n>.html". For
					// that reason no extra "/" is added when it is joined to either the content
					// path or the virtual URL.
					String contentFileName = "/webtxt-"+fileNamePostFix+gen.getRandomNumber(999, 99999)+".html";
					InputOutputToFile iofileObj = new InputOutputToFile();
					iofileObj.overWriteToFile(contentSaveInHtml, env.getProperty("absolutePathContent")+contentFileName);
					saveObj.setContentUrl(env.getProperty("virtualUrlContent")+contentFileName);
				}
			}else if(objBean.getSource()!=null && objBean.getSource().equals("File") && objBean.getUploadedFile()!=null && objBean.getUploadedFile().size()>0 && objBean.getContentName()!=null && objBean.getContentName().length()>0) 
			{
				String renameFile = "content-"+fileNamePostFix+gen.getRandomNumber(12, 99999);
				List<String> uploadedFiles = gen.uploadMultipleSpringFiles(objBean.getUploadedFile(), env.getProperty("absolutePathContent"), renameFile);		
				if(uploadedFiles!=null && uploadedFiles.size()>0) 
				{
					// As in creation, the stored name is the part of the first upload's entry
					// before "#####".
					String uploadedFileArr[] = uploadedFiles.get(0).split("#####");
					if(uploadedFileArr[0]!=null) {
						logger.info("ContentFile >> "+uploadedFileArr[0]);
						saveObj.setContentUrl(env.getProperty("virtualUrlContent")+"/"+uploadedFileArr[0]);
						saveObj.setDescription("");
						
						// The old file is deleted only after the new one is stored and recorded,
						// so a failed upload keeps the previous file.
						if(objBean.getSource()!=null && objBean.getSource().equals("File") && objBean.getCurrentFile()!=null && objBean.getCurrentFile().length()>0 && !objBean.getCurrentFile().contains(".."))
						{
							gen.deleteFile(env.getProperty("absolutePathContent")+objBean.getCurrentFile());
						}
					}
				}
			}
			// Commit writes all the setter changes on the managed entity; "success" is set only
			// after it returns.
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
			
		}catch(Exception e)
		{
			e.getStackTrace();
			// Releases the EntityManager on failure, since the success path closes it only after
			// commit.
			General.release(entityManager);
		}
		return responseObj;
	}
}
