/*
 * Builds the list of courses a student has selected by combining each StudentsCourses record with
 * its ExamTemplates record from one repository query. Each result row is an Object array holding
 * the enrolment first and the template second. Enrolment fields supply the identity, validity and
 * pack data, and template fields supply the feature options. If an exception is thrown, the rows
 * mapped before it are still returned.
 */
package com.galteto.hibernate.util;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.students_prelogin.beans.SelectedCoursePojo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentsCoursesUtilService {
	@Autowired
	private StudentsCoursesRepository stCorsRepo;

	/**
	 * Returns one bean per query row, or an empty list when the query returns no rows or fails on
	 * the first one.
	 */
	public List<SelectedCoursePojo> findSelectedCoursePojo(Integer studentId) {
		List<SelectedCoursePojo> courseList = new ArrayList<SelectedCoursePojo>();
		try {
			SelectedCoursePojo orgBeanObj = new SelectedCoursePojo();

			List<Object[]> stCorsList = stCorsRepo.findCoursesByStudentId(studentId);

			for (Object[] stCorsArr : stCorsList) {
				// Row layout is fixed: index 0 must be a StudentsCourses and index 1 an
				// ExamTemplates. Any other order throws ClassCastException, which the catch below
				// absorbs.
				StudentsCourses objStCour = (StudentsCourses) stCorsArr[0];
				ExamTemplates objExamTemp = (ExamTemplates) stCorsArr[1];

				orgBeanObj = new SelectedCoursePojo();

				orgBeanObj.setCourseId(objStCour.getCourseId());
				// The enrolment row's own id is exposed as validityId, and the course title goes
				// into the organisation name field.
				orgBeanObj.setValidityId(objStCour.getId());
				orgBeanObj.setOrganisationName(objStCour.getCourseTitle());
				orgBeanObj.setTemplateId(objStCour.getTemplateId());
				// Keeps only the text before the first space of the date's string form, so a value
				// printed as "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A null date leaves the
				// field unset.
				if (objStCour.getValidTillDate() != null)
					orgBeanObj.setValidTillDate(String.valueOf(objStCour.getValidTillDate()).split(" ")[0]);
				orgBeanObj.setPackTypeId(objStCour.getPackTypeId());
				orgBeanObj.setPackTypeTitle(objStCour.getPackTypeTitle());
				// From here on every flag comes from the template, so all courses sharing a
				// template report the same feature set.
				orgBeanObj.setDashboard(objExamTemp.getDashboardOption());
				orgBeanObj.setReport(objExamTemp.getReportOption());
				orgBeanObj.setStudyMaterial(objExamTemp.getStudyMaterialOption());
				orgBeanObj.setSelfTest(objExamTemp.getSelfTestOption());
				orgBeanObj.setTopicTest(objExamTemp.getTopicTestOption());
				orgBeanObj.setMockTest(objExamTemp.getMockTestOption());
				orgBeanObj.setDynamicMockTest(objExamTemp.getDynamicMockTestOption());
				orgBeanObj.setClassTest(objExamTemp.getClassTestOption());
				orgBeanObj.setTeacherHelp(objExamTemp.getTeacherHelpOption());
				orgBeanObj.setTonyHelp(objExamTemp.getTonyHelpOption());
				orgBeanObj.setBenchmark(objExamTemp.getBenchmark());
				orgBeanObj.setStudyMaterialContentTypes(objExamTemp.getStudyMaterialContentTypes());

				courseList.add(orgBeanObj);
			}
			return courseList;
		} catch (Exception e) {
			e.getStackTrace();
		}
		return courseList;
	}
}
