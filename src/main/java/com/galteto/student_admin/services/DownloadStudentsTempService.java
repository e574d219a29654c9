/*
 * Exports registered students that match an optional name-or-phone keyword and an optional
 * registration date range to a CSV file, and returns a response carrying the file's public URL.
 * The WHERE text and the positional parameter bindings come from two separate runs of the same
 * three checks, so those checks must stay in the same order. The file path and URL come from the
 * absolutePathContent and virtualUrlContent properties.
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
public class DownloadStudentsTempService {
	
	private static final Logger logger = Logger.getLogger(DownloadStudentsTempService.class);
	
	@Autowired
	private DataSource appDataSource;
	
	@Autowired
	private Environment env;
	
	/**
	 * The finally block closes whichever of the result set, statement, connection and writer are
	 * still non-null, which is why each is set to null right after its normal close.
	 */
	public Object execute(RequestAdminStudents objBean){
	    ResponsePojo responseObj = new ResponsePojo();
	    CSVWriter writer = null;
	    Connection conn = null;
	    PreparedStatement ps = null;
	    ResultSet rs = null;
		
		try {			
			responseObj.setResponseTxt("failed");
			
			logger.info("Keyword: "+objBean.getKeyword());
			logger.info("FromDate: "+objBean.getFromDate());
			logger.info("ToDate: "+objBean.getToDate());
			
			// "1=1" lets each optional condition start with AND no matter which others were added.
			String whereQry = " WHERE 1=1 ";
			
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0)
				whereQry += " AND (sname LIKE ? OR phone_no LIKE ? ) ";
			if(objBean.getFromDate()!=null && objBean.getFromDate().length()>0)
				whereQry += " AND date(registration_date)>=? ";
			if(objBean.getToDate()!=null && objBean.getToDate().length()>0)
				whereQry += " AND date(registration_date)<=? ";
			
			UrlResponsePojoAdmin urlResObj = new UrlResponsePojoAdmin();
			
			// Every call writes to the same file name, so each export replaces the previous one;
			// the URL is placed in the response before any row is written.
			String fileName = env.getProperty("absolutePathContent")+"download-students-temp.csv";
			urlResObj.setUrl(env.getProperty("virtualUrlContent")+"/download-students-temp.csv");
			responseObj.setObj(urlResObj);
			logger.info("fileName: "+fileName);
			
			File fileObj = new File(fileName);
			fileObj.setExecutable(true, false);
			fileObj.setReadable(true, false); 
			fileObj.setWritable(true, false);
		
			writer = new CSVWriter(new FileWriter(fileObj));
			String []record = {"id","Name","Mobile","Date"};
	    	writer.writeNext(record);
			
			int i=0;
			String records="";
			conn = appDataSource.getConnection();
			if(conn!=null){
				/*
				 * Retrieve registered students
				 */
				ps = conn.prepareStatement("SELECT a.* FROM "+MysqlTableNames.getStudentReg()+" a "+whereQry+" order by id ");
				// sq numbers the placeholders from 1 in clause order: with a keyword and only a
				// to-date, the keyword fills 1 and 2 and the to-date fills 3.
				int sq=0;
				if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
				    for(int c1=0;c1<2;c1++){
					sq++;
					ps.setString(sq, "%"+objBean.getKeyword()+"%");
				    }
				}
				if(objBean.getFromDate()!=null && objBean.getFromDate().length()>0){
					
					sq++;
					// Date.valueOf needs yyyy-mm-dd form and throws IllegalArgumentException
					// otherwise, which ends the export with the response text still "failed".
					ps.setDate(sq, Date.valueOf(objBean.getFromDate()));
				}
				if(objBean.getToDate()!=null && objBean.getToDate().length()>0){
					
					sq++;
					ps.setDate(sq, Date.valueOf(objBean.getToDate()));
				}
				System.out.println("Query: "+ps);

				rs = ps.executeQuery();
					while(rs.next()){
						
						// Fields are joined with "#####", the final five characters are cut off
						// and the string is split again, giving four columns; a null name or phone
						// becomes the text "null".
						records = String.valueOf(rs.getInt("id"))+"#####";
						records += rs.getString("sname")+"#####";
						records += rs.getString("phone_no")+"#####";
						if(rs.getDate("registration_date")!=null){
							records += String.valueOf(rs.getDate("registration_date")).split(" ")[0]+"#####";
						}else{
							// A missing date becomes a single space so the row still has four
							// columns.
							records += " "+"#####";
						}
						records = records.substring(0, records.length() - 5);
					    writer.writeNext(records.split("#####"));
						i++;
					}
					rs.close(); rs = null;
					
				ps.close(); ps = null;
				// With no matching rows the file holds only the header row and the response text
				// stays "failed".
				if(i>0)
					responseObj.setResponseTxt("success");
			}
			conn.close(); conn = null;
			
			writer.close(); writer = null;
			
		} catch (Exception e) {
		    e.getStackTrace();
		} finally {
			try { if(rs!=null) rs.close(); } catch (Exception e) {}
			try { if(ps!=null) ps.close(); } catch (Exception e) {}
			try { if(conn!=null) conn.close(); } catch (Exception e) {}
			try { if(writer!=null) writer.close(); } catch (Exception e) {}
		}
		return responseObj;
	}

}
