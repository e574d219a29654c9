/*
 * Removes one stored file by its record id. It looks up the Filez row, deletes the matching file
 * from the absolutePathFM directory, then deletes the row. The response stays "failed" unless both
 * steps complete.
 */
package com.galteto.files.services;

import com.galteto.files.beans.FilesAlliedReqBean;
import com.galteto.hibernate.entity.Filez;
import com.galteto.hibernate.repository.FilezRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class DeleteFilesAlliedAdService
{	
	private final static Logger logger = Logger.getLogger(DeleteFilesAlliedAdService.class);
		
	@Autowired
	private FilezRepository stRepo;
	@Autowired
    private Environment env;

	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException
    {   
		FilesAlliedReqBean objBean=(FilesAlliedReqBean)obj;
		ResponsePojo responseObj=new ResponsePojo();
		
		try
		{		 
			responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> "+objBean.getId());
						
			// A missing id ends here with "failed" and nothing is touched.
			if(objBean.getId()==null)
			{
				return responseObj;
			}
			
			Filez pgfileObj=stRepo.findById(objBean.getId());
			
			if(pgfileObj!=null)
			{
				General gen=new General();
				// Only the last path segment of the stored name is used; for example,
				// "<virtualUrlFM>/fm-1a2b3c4d.png" becomes absolutePathFM + "/fm-1a2b3c4d.png".
				gen.deleteFile(env.getProperty("absolutePathFM")+"/"+pgfileObj.getFileName().substring(pgfileObj.getFileName().lastIndexOf("/")+1));
				// The row is removed after the file, so a throw from deleteFile keeps the row and
				// leaves "failed".
				stRepo.deleteById(pgfileObj.getId());
				responseObj.setResponseTxt("success");
			}
		}
		catch (Exception e)
		{ 
			e.getStackTrace(); 
		}

		return responseObj;
    }
}
