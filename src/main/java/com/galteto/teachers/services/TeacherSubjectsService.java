/*
 * Builds the class and subject list shown to a teacher or principal from the teacher-association
 * rows of their school. A principal also gets the school's teachers through getTeachers, which
 * uses JPA; the subject list itself uses plain JDBC. The role "TEACHER" limits rows to the
 * caller's own login id; any other role sees every qualifying row of the school. Rows flagged as
 * class teacher expand into every subject configured for that class in the repository, and other
 * rows give one entry with their own subject. Any exception leaves the response text as "failed".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolClassesSubjects;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.TeacherAssociation;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.hibernate.repository.SchoolClassesSubjectsRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeachSubjectsBean;
import com.galteto.teachers.beans.TeacherSubjectsResponseBean;
import com.galteto.teachers.beans.TeachersBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class TeacherSubjectsService {

	private static final Logger logger = Logger.getLogger(TeacherSubjectsService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;	
	@Autowired
	private DataSource appDataSource;
	@Autowired							
	private SchoolClassesSubjectsRepository myRepo;

	


	public Object execute(RequestBeanTeachers objBean) throws ChangeSetPersister.NotFoundException {
		TeacherSubjectsResponseBean responseObj = new TeacherSubjectsResponseBean();

		try {
			responseObj.setResponseTxt("failed");

			// objBean.getObj() must hold a Teachers instance; another type throws
			// ClassCastException, which is caught below and leaves the response failed.
			Teachers teachObj = (Teachers) objBean.getObj();

			List<TeachSubjectsBean> list = new ArrayList<>();
			TeachSubjectsBean subjectBean = null;

			// a principal also gets the school's teachers
			if("PRINCIPAL".equals(teachObj.getRole())) {
				// getTeachers returns whatever it collected before an error, so a lookup failure
				// still yields a list rather than an exception here.
				responseObj.setTeachers(this.getTeachers(teachObj.getSchoolId()));
			}
			
			String whereQry = "";
			// Only the exact role "TEACHER" adds the login filter; its placeholder is bound as
			// parameter 2 further down.
			if("TEACHER".equals(teachObj.getRole())) {
				whereQry = " AND teacherLoginId=? ";
			}

			try (Connection conn = appDataSource.getConnection()) {
			if (conn != null) {
				// Rows without a positive organisationId, a class name or a subject are skipped;
				// LIMIT 100 applies to association rows before class-teacher expansion, so the
				// final list can exceed 100 entries.
				try (PreparedStatement ps = conn.prepareStatement("SELECT schoolId,className,subject,organisationId,"
						+ "templateId,classTeacher,teacherId FROM " + MysqlTableNames.getTeacherAssociation() 
						+ " WHERE schoolId=? " + whereQry + " AND organisationId>0"
						+ " AND className is not null AND LENGTH(className)>0 "
						+ " AND subject is not null AND LENGTH(subject)>0 "
						+ " ORDER BY id DESC LIMIT 100 ")) {
				ps.setInt(1, teachObj.getSchoolId());
				if("TEACHER".equals(teachObj.getRole()))
					ps.setString(2, teachObj.getLoginId());

				logger.info("Query: " + ps);

				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					
					// For a class teacher, one bean is added per subject the repository holds for
					// that school and class, copying organisation, template and teacher from the
					// association row and ignoring the row's own subject; if the repository
					// returns nothing, the row adds nothing.
					if(rs.getInt("classTeacher")==1) {
						List<SchoolClassesSubjects> resultList = myRepo.findBySchoolIdAndClassName(rs.getInt("schoolId"), rs.getString("className"));	
					
						Iterator<?> iterator = resultList.iterator();
	
						while (iterator.hasNext()) {
							SchoolClassesSubjects myObj = (SchoolClassesSubjects) iterator.next();
	
							subjectBean = new TeachSubjectsBean();
	
							subjectBean.setOrganisationId(rs.getInt("organisationId"));
							subjectBean.setTemplateId(rs.getInt("templateId"));
							subjectBean.setClassName(rs.getString("className"));
							subjectBean.setSubject(myObj.getSubject());
							subjectBean.setTeacherId(rs.getInt("teacherId"));
	
							list.add(subjectBean);
						}
					}else {
						// A subject teacher row gives exactly one bean with the row's own subject.
						subjectBean = new TeachSubjectsBean();
	
						subjectBean.setOrganisationId(rs.getInt("organisationId"));
						subjectBean.setTemplateId(rs.getInt("templateId"));
						subjectBean.setClassName(rs.getString("className"));
						subjectBean.setSubject(rs.getString("subject"));
						subjectBean.setTeacherId(rs.getInt("teacherId"));
	
						list.add(subjectBean);
					}
				}

				rs.close();
				}
			}
			}

			responseObj.setList(list);
			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

	
	/**
	 * Loads the school's teachers that have a teacherId and a non-empty login id, grouped by
	 * teacherId and ordered by name, at most 200, inside a transaction that is committed after
	 * reading. The entity manager is released in finally; on an exception the list built so far is
	 * returned.
	 */
	private List<?> getTeachers(Integer schoolId) throws ChangeSetPersister.NotFoundException {
		List<TeachersBean> list = new ArrayList<>();
		EntityManager entityManager = null;

		try {

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			TeachersBean techObj = new TeachersBean();

			TypedQuery<TeacherAssociation> query = entityManager.createQuery("from " + TeacherAssociation.class.getName()
					+ " where teacherId is not null AND LENGTH(teacherLoginId)>0 AND schoolId=:schoolId GROUP BY teacherId  ORDER BY teacherName ", TeacherAssociation.class);
			query.setParameter("schoolId", schoolId);
			query.setFirstResult(0);
			query.setMaxResults(200); // Page Size

			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();

			while (iteratorCat.hasNext()) {
				TeacherAssociation myObj = (TeacherAssociation) iteratorCat.next();
				techObj = new TeachersBean();

				techObj.setTeacherId(myObj.getTeacherId());
				techObj.setTeacherName(myObj.getTeacherName());

				list.add(techObj);
			}

			entityManager.getTransaction().commit();

		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}

		return list;
	}	
		

}
