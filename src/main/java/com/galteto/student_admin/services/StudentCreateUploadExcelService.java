/*
 * Imports students from an uploaded CSV file and enrols each new one in the course and pack given
 * in the request. execute stores the upload under absolutePathTemp and reads it with CSVReader.
 * For each row whose mobile is not yet in StudentsDetails, it saves a student and then a
 * StudentsCourses row for that student's new id. Rows with a known mobile are skipped entirely,
 * and no course is added for them.
 */
package com.galteto.student_admin.services;

import au.com.bytecode.opencsv.CSVReader;

import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.io.FileReader;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@SuppressWarnings("ALL")
@Service
public class StudentCreateUploadExcelService {

	private static final Logger logger = Logger.getLogger(StudentCreateUploadExcelService.class);
	@Autowired EntityManagerFactory entityManagerFactory;
	@Autowired private StudentsDetailsRepository stRepo;
	@Autowired private StudentsCoursesRepository corsRepo;
	@Autowired private Environment env;
	
	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try {

			logger.info("ValidityDate >> "+objBean.getValidityDate());
			
			FileReader filereader = null;
			if(objBean.getUploadedFiles()!=null && objBean.getUploadedFiles().size()>0) {
			    General gen=new General();
			    String renameFile="csv"+UUID.randomUUID().toString();
			    // Only the first stored file name is opened below, so any further uploaded files
			    // are not read.
			    List<String> uploadedFiles = gen.uploadMultipleSpringFiles(objBean.getUploadedFiles(), env.getProperty("absolutePathTemp")+"/", renameFile);
			    if (uploadedFiles != null && uploadedFiles.size() > 0) {
				    logger.info("Uploaded File >> " + uploadedFiles.get(0));
				    filereader = new FileReader(env.getProperty("absolutePathTemp")+"/"+uploadedFiles.get(0));
				}
			}			
			  
		    //*********** Open Transaction **************	
			MakeDate mkdateObj=new MakeDate();
			General gen=new General();
		      	         
        	// With no file read, no rows are processed and the answer is still OK.
        	if(filereader != null) {
    		    StudentsDetails mySTObj = null;
    		    StudentsDetails saveObj = null;
        	    StudentsCourses corsObj = null;

				CSVReader csvReader = new CSVReader(filereader); 
			    String[] recordArr;      
			    while ((recordArr = csvReader.readNext()) != null) {  			       
				    // Columns are name, mobile, email, password; rows with fewer than four columns
				    // are skipped and extra columns are ignored.
				    if(recordArr.length>3 && recordArr[0]!=null && recordArr[1]!=null && recordArr[2]!=null && recordArr[3]!=null){
						mySTObj = stRepo.findFirstByMobile(recordArr[1]);
						if(mySTObj==null) {
							saveObj = new StudentsDetails();
							// The login id is the mobile, then the first three characters of the
							// name with spaces removed (fewer if the name is shorter), then
							// gen.getRandomNumber(12, 99). For example, name Ravi Kumar, mobile
							// 9000000001 and number 45 give 9000000001Rav45, which is lowercased
							// below to 9000000001rav45.
							String studentLoginId =recordArr[1]+recordArr[0].replaceAll(" ", "").substring(0, Math.min(3, recordArr[0].replaceAll(" ", "").length()))+gen.getRandomNumber(12, 99);
							studentLoginId= studentLoginId.toLowerCase();
							saveObj.setLoginId(studentLoginId);
							saveObj.setStudentName(recordArr[0]);
							saveObj.setMobile(recordArr[1]);
                            saveObj.setEmailId(recordArr[2]);
							// A password of two characters or fewer leaves the password unset.
							if(recordArr[3]!=null && recordArr[3].length()>2) {			
								saveObj.setPassword(gen.getMD5Hashing(recordArr[3]));
							}
							saveObj.setCreatedDateTime(mkdateObj.getCurrentTimeStamp());
							saveObj.setStatus(1);							
							// save returns the stored entity, whose generated student id links the
							// course row created next.
							mySTObj = stRepo.save(saveObj);
							
							corsObj = new StudentsCourses();
							corsObj.setStudentId(mySTObj.getStudentId());
							corsObj.setCourseId(objBean.getCourseId());
							corsObj.setCourseTitle(objBean.getCourseTitle());
							// The validity date is optional; when it is longer than two characters
							// it is parsed as yyyy-MM-dd, and the same date applies to every
							// imported student.
							if(objBean.getValidityDate()!=null && objBean.getValidityDate().length()>2) {
							    corsObj.setValidTillDate(mkdateObj.getStringToDate(objBean.getValidityDate(), "yyyy-MM-dd"));
							}
							corsObj.setPackTypeId(objBean.getPackTypeId());
							corsObj.setPackTypeTitle(objBean.getPackTypeTitle());
							corsRepo.save(corsObj);
							
						}						
				    }
			    }			
			}
        	
			// This transaction brackets only the setting of the response text; the saves above go
			// through the repositories instead.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
		    responseObj.setResponseTxt("OK");		
			entityManager.getTransaction().commit();
			entityManager.close();
			//******* Close Transaction **********
			
		}catch(Exception e){logger.error("Student CSV import failed", e);}		
		// On any exception the error is logged and the response comes back without the OK text.
		return responseObj;
	}	
}
