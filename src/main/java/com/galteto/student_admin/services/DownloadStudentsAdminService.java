/*
 * Exports every student matching an optional keyword and registration-date range to a CSV file in
 * the configured content directory, and returns a ResponsePojo with the file's public URL. A
 * single query reads student details with two correlated subqueries. One concatenates the
 * student's distinct school names, and the other concatenates course titles with their pack types.
 * Each course becomes its own trailing CSV column. responseTxt stays "failed" unless at least one
 * row is written.
 */
package com.galteto.student_admin.services;

import au.com.bytecode.opencsv.CSVWriter;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.UrlResponsePojoAdmin;
import com.galteto.student_admin.beans.RequestAdminStudents;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class DownloadStudentsAdminService {
	
	private final static Logger logger = Logger.getLogger(DownloadStudentsAdminService.class);
	
	@Autowired 
	private DataSource appDataSource;

	@Autowired
	private Environment env;
	

	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj= new ResponsePojo();
		CSVWriter writer = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			responseObj.setResponseTxt("failed");
			
			logger.info("Keyword: "+objBean.getKeyword());
			logger.info("FromDate: "+objBean.getFromDate());
			logger.info("ToDate: "+objBean.getToDate());

			// "WHERE 1=1" lets each optional filter be appended uniformly with AND.
			String whereQry=" WHERE 1=1 ";
			if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
				whereQry += " AND (loginId LIKE ? OR emailId LIKE ? OR studentName LIKE ? OR schoolName LIKE ? ) ";
			}
			if(objBean.getFromDate() != null && objBean.getFromDate().length()>0){
				whereQry += " AND date(createdDateTime)>=? ";
			}
			if(objBean.getToDate() != null && objBean.getToDate().length()>0){
				whereQry += " AND date(createdDateTime)<=? ";
			}

			UrlResponsePojoAdmin urlResObj=new UrlResponsePojoAdmin();
	        String fileName=env.getProperty("absolutePathContent")+"download-students.csv";
	        urlResObj.setUrl(env.getProperty("virtualUrlContent")+"/download-students.csv");
	        responseObj.setObj(urlResObj);
	        logger.info("fileName: "+fileName);
	        // The second argument false applies each permission to every user, not only the owner.
	        File fileObj=new File(fileName);
	        fileObj.setExecutable(true, false);
			fileObj.setReadable(true, false);
			fileObj.setWritable(true, false);
			
	        writer = new CSVWriter(new FileWriter(fileObj));
	        // Each row carries one column per course the student has, which can be more or fewer
	        // than the five Course headings.
	        String [] record = {"id","LoginId","Email","Name","Mobile","Date","Device","Academy","School","Course","Course","Course","Course","Course"};
	        writer.writeNext(record);
			
			int i=0, k=0;
			String records="";
			String courses="";
			String[] coursesArr=new String[0];
			
			conn=appDataSource.getConnection();
			if(conn != null){
				ps=conn.prepareStatement("SELECT a.*,"
						+ "(SELECT GROUP_CONCAT(distinct(c.schoolName) SEPARATOR ',') from "+MysqlTableNames.getSchoolStudents()+" c where c.studentId=a.studentId ) as academyGroup, "
						+ "(SELECT GROUP_CONCAT(CONCAT(b.courseTitle,' (',b.packTypeTitle,')') SEPARATOR ',') from "+MysqlTableNames.getStudentsCourses()+" b where b.student_id=a.studentId ) as courses "
						+ "FROM "+MysqlTableNames.getStudentsDetails()+" a "
								+  whereQry);
				// sq follows the clause order above: four keyword placeholders first, then the
				// from date and the to date.
				int sq=0;

				if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
					for(int c=0; c<4; c++){	sq++; ps.setString(sq, "%"+objBean.getKeyword()+"%"); }
				}
				if(objBean.getFromDate() != null && objBean.getFromDate().length()>0){ 
					// Date.valueOf accepts only yyyy-[m]m-[d]d. Any other format throws
					// IllegalArgumentException, which is caught below and leaves responseTxt as
					// "failed".
					sq++; ps.setDate(sq, Date.valueOf(objBean.getFromDate()));
				}
				if(objBean.getToDate() != null && objBean.getToDate().length()>0){
					sq++; ps.setDate(sq, Date.valueOf(objBean.getToDate()));
				}
				
				System.out.println("Query: "+ps);
				rs=ps.executeQuery();
				while(rs.next()){
					// Fields are joined with "#####" and split back into CSV columns
					records=rs.getInt("studentId")+"#####";
					records += rs.getString("loginId")+"#####";
					records += rs.getString("emailId")+"#####";
					records += rs.getString("studentName")+"#####";
					records += rs.getString("mobile")+"#####";
					if(rs.getDate("createdDateTime") != null){
						// java.sql.Date.toString already gives yyyy-mm-dd, so the split keeps the
						// whole text.
						records += (rs.getDate("createdDateTime")).toString().split(" ")[0]+"#####";
					} else{
						records += " #####";
					}
					records += rs.getString("regDevice")+"#####";
					records += rs.getString("academyGroup")+"#####";
					records += rs.getString("schoolName")+"#####";
					courses="";
					// The GROUP_CONCAT text is split on commas, and empty pieces are dropped. For
					// example, "Math (Gold),Physics (Basic)" becomes two course columns.
					if(rs.getString("courses") != null && rs.getString("courses").length()>0){
						coursesArr=rs.getString("courses").split(",");
						for(k=0; k<coursesArr.length; k++){
							if(coursesArr[k] != null && coursesArr[k].length()>0){
								courses += coursesArr[k]+"#####";
							}
						}
					}
					records += courses;

					// Trims the final delimiter. With no courses, this removes the one after
					// schoolName.
					records=records.substring(0, records.length()-5);
					writer.writeNext(records.split("#####"));
					i++;
				}
				rs.close();
				ps.close();
				if(i>0){
					responseObj.setResponseTxt("success");
				}
			}
			
			conn.close();
			// Closing here flushes the CSV before the URL is returned.
			writer.close();
			
		} catch(Exception e) {
			 e.getStackTrace();
		} finally {
			try { if(rs != null) rs.close(); } catch(Exception e) {}
			try { if(ps != null) ps.close(); } catch(Exception e) {}
			try { if(conn != null) conn.close(); } catch(Exception e) {}
			try { if(writer != null) writer.close(); } catch(Exception e) {}
		}
		return responseObj;
	}
}
