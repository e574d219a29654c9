/*
 * Lists up to 500 students of one school, newest school-student row first, by joining the student
 * details table with the school-students table on studentId. An optional keyword narrows the
 * result to rows whose student name, class, phone or email contain it. Each row becomes a
 * TeachStudentsBean in the response list. The response text stays "failed" when schoolId is null
 * or any exception occurs, and becomes "success" only after the list is set.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeachStudentsBean;
import com.galteto.teachers.beans.TeacherStudentsResponseBean;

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
public class TeacherStudentsService {

	private static final Logger logger = Logger.getLogger(TeacherStudentsService.class);

	@Autowired
	DataSource appDataSource;

	public Object execute(RequestBeanTeachers objBean) {
		TeacherStudentsResponseBean responseObj = new TeacherStudentsResponseBean();

		try {
			// Marked "failed" first, so the early return and any exception both leave the response
			// failed; only the last step of the try switches it to success.
			responseObj.setResponseTxt("failed");

			if (objBean.getSchoolId() == null) {
				return responseObj;
			}

			logger.info("Keyword >> " + objBean.getKeyword());
			logger.info("*********************Students******************************");

			// Appended to a WHERE clause that already joins the two tables on studentId;
			// placeholder 1 is always the school id.
			String whereQry = " AND t.schoolId=? ";

			// A non-empty keyword adds four LIKE placeholders (2 to 5); an empty or null keyword
			// adds none.
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0)
				whereQry+=" AND (t.studentName LIKE ? OR t.className LIKE ? "
						+ " OR s.phone_no LIKE ? OR s.emailId LIKE ? ) ";

			List<TeachStudentsBean> students = new ArrayList<>();
			TeachStudentsBean schoolStudentsBean = null;

			try (Connection conn = appDataSource.getConnection()) {
			if (conn != null) {
				try (PreparedStatement ps = conn.prepareStatement("SELECT *, t.id as autoId, t.studentId as sid, "
						+ " t.className as batchName FROM " + MysqlTableNames.getStudentsDetails() + " s, "
						+ MysqlTableNames.getSchoolStudents() + " t WHERE s.studentId=t.studentId " + whereQry + " "
						+ " order by t.id desc ")) {

				ps.setObject(1, objBean.getSchoolId());

				// Same test as when the clause was built, so the bound count matches the
				// placeholders; keyword "ab" binds "%ab%" to positions 2 through 5.
				if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0)
						for(int i=2;i<=5;i++)
							ps.setString(i, "%"+objBean.getKeyword()+"%");

				ps.setMaxRows(500);
				logger.info("Query: " + ps);

				try (ResultSet rs = ps.executeQuery()) {
				// The id is the 1-based position in result order, not a database key; autoId
				// carries t.id.
				int i = 1;
				while (rs.next()) {
					schoolStudentsBean = new TeachStudentsBean();

					schoolStudentsBean.setId(i);
					schoolStudentsBean.setAutoId(rs.getInt("autoId"));

					schoolStudentsBean.setSid(rs.getInt("sid"));
					// studentId takes the loginId column, while sid carries t.studentId.
					schoolStudentsBean.setStudentId(rs.getString("loginId"));
					schoolStudentsBean.setStudentName(rs.getString("studentName"));
					schoolStudentsBean.setClassName(rs.getString("batchName"));
					schoolStudentsBean.setCourseId(rs.getInt("courseId"));
					schoolStudentsBean.setOrganisationId(rs.getInt("organisationId"));

					students.add(schoolStudentsBean);
					i++;
				}

				rs.close();
				}
				ps.close();
				}
				conn.close();
			}
			}

			logger.info("Students Count: " + students.size());
			responseObj.setList(students);
			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
