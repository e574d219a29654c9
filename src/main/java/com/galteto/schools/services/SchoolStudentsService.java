/*
 * Lists the students of the calling user's school, optionally filtered by a keyword, using plain
 * JDBC on the application DataSource. The SchoolUsers carried in the request bean's obj supplies
 * the school id. The query joins student details to school-student rows, groups by student id,
 * puts the highest row id first and stops at 500 rows. Each row becomes a SchoolStudentsBean
 * numbered from 1, and the list goes on a SchoolStudentsPojo with "success".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolStudentsBean;
import com.galteto.schools.beans.SchoolStudentsPojo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolStudentsService {
	
	private static final Logger logger = Logger.getLogger(SchoolStudentsService.class);
	
	@Autowired
	DataSource appDataSource;


	public Object execute(RequestBeanSchool objBean){
		
		SchoolStudentsPojo responseObj = new SchoolStudentsPojo();
		

	        try{

		        responseObj.setResponseTxt("failed");

				logger.info("Keyword >> "+ objBean.getKeyword());
		        
		        // obj must hold a SchoolUsers. Any other type makes the cast throw, and the
		        // response stays "failed".
		        SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();
		        
				logger.info("*********************Students******************************");
				// The school id is written into the SQL text itself, while the keyword goes
				// through placeholders.
				String whereQry = " AND t.schoolId="+objSUsr.getSchoolId();

				// This test matches the one before the parameter loop, so four placeholders are
				// added exactly when four values will be bound.
				if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0) {
					whereQry += " AND (t.studentName LIKE ? OR t.className LIKE ? OR s.mobile LIKE ? OR s.emailId LIKE ? ) ";
				}
				
				List<SchoolStudentsBean> students = new ArrayList<>();
				SchoolStudentsBean schoolStudentsBean = null;
				
				Connection conn = appDataSource.getConnection();

				if (conn != null) {

					// The aliases give fixed labels to the school-student row id, the student id
					// and the class name read below.
					PreparedStatement ps = conn.prepareStatement("SELECT *, t.id as autoId, t.studentId as sid, t.className as batchName "
							+ "FROM "
							+ MysqlTableNames.getStudentsDetails()+" s, "
							+ MysqlTableNames.getSchoolStudents()+" t WHERE s.studentId=t.studentId "+whereQry+" group by t.studentId order by t.id desc ");

					// the same keyword pattern fills all four LIKE placeholders
					if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0) {
						for(int i=1; i<=4; i++) {
							// The keyword "ab" becomes "%ab%", which matches the text anywhere in
							// each of the four columns.
							ps.setString(i, "%"+objBean.getKeyword()+"%");
						}
					}
					
					ps.setMaxRows(500);
					
					logger.info("Query: "+ ps);

					ResultSet rs = ps.executeQuery();
					
					int i=1;

					while (rs.next()) {

						schoolStudentsBean = new SchoolStudentsBean();

						// id is the 1-based position in this result, not a database key; autoId
						// carries the row id.
						schoolStudentsBean.setId(i);
						
						schoolStudentsBean.setAutoId(rs.getInt("autoId"));
						schoolStudentsBean.setSid(rs.getInt("sid"));
						schoolStudentsBean.setStudentName(rs.getString("studentName"));
						schoolStudentsBean.setEmailId(rs.getString("emailId"));
						schoolStudentsBean.setPhoneNo(rs.getString("mobile"));
						schoolStudentsBean.setClassName(rs.getString("batchName"));
						schoolStudentsBean.setCourseId(rs.getInt("courseId"));

						students.add(schoolStudentsBean);
						
						i++;

					}
					rs.close();
					ps.close();
					conn.close();

					// Each student appears at most once here because of the group by on student
					// id.
					logger.info("Students Count: "+students.size());
					
			        responseObj.setStudents(students);
					
				}
				
				// A null connection skips the query but still reports "success", with no student
				// list set.
				responseObj.setResponseTxt("success");

			} catch (Exception e) {
				e.getStackTrace();
			}
		
		return responseObj;
	}
	
}
