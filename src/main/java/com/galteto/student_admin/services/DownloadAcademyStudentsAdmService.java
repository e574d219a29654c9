/*
 * Exports students' test results as a CSV file in the configured content directory and returns a
 * ResponsePojo carrying the file's public URL. execute builds optional filter clauses from the
 * request bean and binds their values in the same order. It joins student details, courses and
 * test summaries, then writes one CSV row per result. responseTxt starts as "failed" and becomes
 * "success" when at least one row is written, or "dataNotFound" when none is. The fixed file name
 * means each call overwrites the previous export.
 */
package com.galteto.student_admin.services;

import au.com.bytecode.opencsv.CSVWriter;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.UrlResponsePojoAdmin;
import com.galteto.student_admin.beans.RequestAdminStudents;

import java.io.FileWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service

public class DownloadAcademyStudentsAdmService {
	
	private final static Logger logger = Logger.getLogger(DownloadAcademyStudentsAdmService.class);

	@Autowired
	private Environment env;
	
	@Autowired 
	private DataSource appDataSource;
	

	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj= new ResponsePojo();
		CSVWriter writer = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			responseObj.setResponseTxt("failed");
			logger.info("SchoolId: "+objBean.getSchoolId());
			logger.info("ClassName: "+objBean.getClassName());
			logger.info("TestType: "+objBean.getTestType());
			logger.info("FromDate: "+objBean.getFromDate());
			logger.info("ToDate: "+objBean.getToDate());
			logger.info("CourseId: "+objBean.getCourseId());
			logger.info("Keyword: "+objBean.getKeyword());
			
			UrlResponsePojoAdmin urlResObj=new UrlResponsePojoAdmin();
	        // The path is concatenated as is, so absolutePathContent must end with a separator.
	        // The URL gets its "/" added here.
	        String fileName=env.getProperty("absolutePathContent")+"academy-download-students.csv";
	        urlResObj.setUrl(env.getProperty("virtualUrlContent")+"/academy-download-students.csv");
	        responseObj.setObj(urlResObj);
	        logger.info("fileName: "+fileName);
	        // FileWriter truncates any existing file, so the previous export is replaced from this
	        // point on.
	        writer = new CSVWriter(new FileWriter(fileName));
	        // The twelve headings match, in order, the fields appended to each row below.
	        String [] record = {"User Id", "Name", "Date", "Time", "Test Type", "Title", "Total Time", "Total Marks", "Marks Obtained", "Percentage","Subscription Type","Course"};
	        writer.writeNext(record);
			
			int i=0;
			
			String whereSQL="", joinTable="", joinWhereSQL="";
			// The school-student table is joined as alias d only when a schoolId above zero is
			// given. That is why the className filter also requires a schoolId.
			if(objBean.getSchoolId() != null && objBean.getSchoolId()>0){
				whereSQL += " AND d.schoolId=? ";
				joinWhereSQL += " and a.studentId=d.studentId ";
				joinTable += ", " +MysqlTableNames.getSchoolStudents() +" d ";
			}
			if(objBean.getClassName() != null && objBean.getClassName().length()>0 && objBean.getSchoolId() != null && objBean.getSchoolId()>0){
				whereSQL += " AND d.className=? ";
			}
			if(objBean.getTestType() != null && objBean.getTestType()>0){
				whereSQL += " AND c.test_type=? ";
			}
			if(objBean.getCourseId() != null && objBean.getCourseId()>0){
				whereSQL += " AND b.courseId=? ";
			}

			// The keyword is matched as a substring against five columns, so it takes five
			// placeholders.
			if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
				whereSQL += " AND (a.loginId LIKE ? OR a.emailId LIKE ? OR a.mobile LIKE ? OR a.studentName LIKE ? OR a.regDevice LIKE ? ) ";
			}
			if(objBean.getFromDate() != null && objBean.getFromDate().length()>0){
				whereSQL += " AND date(c.submit_date_time)>=? ";
			}
			if(objBean.getToDate() != null && objBean.getToDate().length()>0){
				whereSQL += " AND date(c.submit_date_time)<=? ";
			}

			// If no connection is returned, no rows are written, i stays 0, and the result is
			// "dataNotFound" with only the header in the file.
			conn=appDataSource.getConnection();
			if(conn != null){
				String records="";
				ps=conn.prepareStatement("SELECT a.loginId,"
						+"a.studentName,"
						+"date(c.submit_date_time) as testDate,"
						+"time(c.submit_date_time) as testTime,"
						+"c.test_type as testType,"
						+"c.test_title as topic,"
						+"c.total_time as totalTime,"
						+"round(c.full_marks) as totalMarks,"
						+"round(c.marks_obtain) as obtainMarks,"
						+"round((c.marks_obtain*100)/c.full_marks) as percentage, b.packTypeTitle as subscriptionType, b.courseTitle " 
						+"FROM "
						+MysqlTableNames.getStudentsDetails()+" a, "
						+MysqlTableNames.getStudentsCourses()+" b, "
						+MysqlTableNames.getStudentsTestSummary()+" c "
						+joinTable
						+"  where a.studentId=c.student_id AND a.studentId=b.student_id AND c.template_id=b.templateId "
						+joinWhereSQL
						+whereSQL);
				// q is the 1-based placeholder index, and the bindings must follow the exact order
				// in which the clauses were appended above. For example, schoolId 5 and keyword
				// "ab" bind 5 at index 1 and "%ab%" at indexes 2 to 6.
				int q=0;

				if(objBean.getSchoolId() != null && objBean.getSchoolId()>0){
					q++;	ps.setInt(q, objBean.getSchoolId());
				}
				if(objBean.getClassName() != null && objBean.getClassName().length()>0 && objBean.getSchoolId() != null && objBean.getSchoolId()>0){
					q++;	ps.setString(q, objBean.getClassName());
				}
				if(objBean.getTestType() != null && objBean.getTestType()>0){
					q++;	ps.setInt(q, objBean.getTestType());
				}
				if(objBean.getCourseId() != null && objBean.getCourseId()>0){
					q++;	ps.setInt(q, objBean.getCourseId());
				}

				if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
					q++;	ps.setString(q, "%"+objBean.getKeyword()+"%");
				}
				if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
					q++;	ps.setString(q, "%"+objBean.getKeyword()+"%");
				}
				if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
					q++;	ps.setString(q, "%"+objBean.getKeyword()+"%");
				}
				if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
					q++;	ps.setString(q, "%"+objBean.getKeyword()+"%");
				}
				if(objBean.getKeyword() != null && objBean.getKeyword().length()>0){
					q++;	ps.setString(q, "%"+objBean.getKeyword()+"%");
				}
				if(objBean.getFromDate() != null && objBean.getFromDate().length()>0){
					q++;	ps.setString(q, objBean.getFromDate());
				}
				if(objBean.getToDate() != null && objBean.getToDate().length()>0){
					q++;	ps.setString(q, objBean.getToDate());
				}
				
				logger.info("Query: "+ps);
				
				rs=ps.executeQuery();
				while(rs.next()){
					// Fields are joined with "#####" and split back into CSV columns
					records=rs.getString("loginId")+"#####";
					records += rs.getString("studentName")+"#####";
					records += rs.getDate("testDate")+"#####";
					records += rs.getTime("testTime")+"#####";
					// Maps the numeric test type from the summary table to the label shown in the
					// Test Type column.
					if(rs.getInt("testType")==1){
						records += "Self Test#####";
					} else if(rs.getInt("testType")==2){
						records += "Topic Test#####";
					} else if(rs.getInt("testType")==3){
						records += "Mock Test#####";
					} else if(rs.getInt("testType")==4){
						records += "Class Test#####";
					}
					records += rs.getString("topic")+"#####";
					records += rs.getString("totalTime")+"#####";
					records += rs.getInt("totalMarks")+"#####";
					records += rs.getInt("obtainMarks")+"#####";
					// The percentage is rounded in SQL as round(marks_obtain*100/full_marks); for
					// example, 37 out of 50 gives 74.
					records += rs.getInt("percentage")+"#####";
					records += rs.getString("subscriptionType")+"#####";
					
					records += rs.getString("courseTitle")+"#####";

					// Removes the final five-character "#####" so the last field ends the record.
					records=records.substring(0, records.length()-5);
					writer.writeNext(records.split("#####"));
					i++;
				}
			}

			// i counts the rows written, and it decides between "success" and "dataNotFound".
			if(i>0){
				responseObj.setResponseTxt("success");
			} else{
				responseObj.setResponseTxt("dataNotFound");
			}
			
			// Closing here flushes the CSV before the response is returned. The finally block
			// closes it again and ignores any error.
			writer.close();
			
		} catch(Exception e) {
			 e.getStackTrace();
		} finally {
			try { if(rs != null) rs.close(); } catch(Exception ex) {}
			try { if(ps != null) ps.close(); } catch(Exception ex) {}
			try { if(conn != null) conn.close(); } catch(Exception ex) {}
			try { if(writer != null) writer.close(); } catch(Exception ex) {}
		}
		return responseObj;
	}
}
