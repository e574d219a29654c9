/*
 * Saves uploaded files to the absolutePathFM directory under a random "fm-" base name and records
 * the first stored file as a Filez row. The row holds the file's public name under virtualUrlFM,
 * its extension, its size in kilobytes, image dimensions for common image types, and the current
 * timestamp. The response is "success" only after the row is saved.
 */
package com.galteto.files.services;

import com.galteto.files.beans.FilesAlliedReqBean;
import com.galteto.hibernate.entity.Filez;
import com.galteto.hibernate.repository.FilezRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class UploadFilesAlliedAdService
{	
	private final static Logger logger = Logger.getLogger(UploadFilesAlliedAdService.class);
		
	@Autowired
    private Environment env;
	@Autowired
	private FilezRepository stRepo;

	/**
	 * Two fixed decimals for sizes; for example, 2048 bytes gives "2.00".
	 */
	private static final DecimalFormat df = new DecimalFormat("0.00");
	
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException
    {   
		FilesAlliedReqBean objBean=(FilesAlliedReqBean)obj;
		ResponsePojo responseObj=new ResponsePojo();
		
		try
		{		 
			responseObj.setResponseTxt("failed");
			
			// With no files, nothing is written and the result is "failed".
			if(objBean.getUploadedFiles()!=null && objBean.getUploadedFiles().size()>0)
			{
				General gen=new General();
				MakeDate mkdateObj=new MakeDate();
				// The first group of a random UUID gives a short name such as "fm-1a2b3c4d".
				String renameFile="fm-"+UUID.randomUUID().toString().split("-")[0];
				
				List<File> uploadedFiles=gen.uploadFiles(objBean.getUploadedFiles(), env.getProperty("absolutePathFM")+"/", renameFile);
				
				// Only the first returned file is recorded, even if several were stored.
				if(uploadedFiles!=null && uploadedFiles.size()>0)
				{
					logger.info("Uploaded File >> "+uploadedFiles.get(0).getName()); 
					Filez saveObj=new Filez();

					// Stores the virtualUrlFM-based name; the delete service later takes its last
					// segment to find the file on disk.
					saveObj.setFileName(env.getProperty("virtualUrlFM")+"/"+uploadedFiles.get(0).getName());
					
					String fileType=gen.getExtensionByApacheCommonLib(env.getProperty("absolutePathFM")+"/"+uploadedFiles.get(0).getName());
					saveObj.setFileType(fileType);
					
					// Bytes divided by 1024.0; for example, 153600 bytes gives "150.00 kb".
					saveObj.setFileSize(df.format(uploadedFiles.get(0).length()/1024.0)+" kb");
					
					if(fileType!=null && (fileType.equals("png") || fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("gif")))
					{
						List<Integer> dimensionsList=gen.getImageDimensions(env.getProperty("absolutePathFM")+"/"+uploadedFiles.get(0).getName());
						// Reads entries 0 and 1 of the returned list; for example, [800, 600]
						// gives "800X600".
						saveObj.setDimensions(dimensionsList.get(0)+"X"+dimensionsList.get(1));
					}
					saveObj.setAddedDateTime(mkdateObj.getCurrentTimeStamp());

					// If any earlier step throws, no row is saved and the response stays "failed".
					stRepo.save(saveObj);
					
					responseObj.setResponseTxt("success");
				}
			}
		}
		catch (Exception e)
		{ 
			e.getStackTrace(); 
		}

		return responseObj;
    }
}
