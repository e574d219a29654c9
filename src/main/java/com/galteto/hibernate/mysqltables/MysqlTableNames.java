/*
 * Holds the physical table names as private string constants and hands each one out through a
 * matching static getter, so callers obtain names by method call rather than by repeating
 * literals. The class keeps no instance state, and every getter simply returns its constant, so
 * the values are fixed once the class loads and never change at run time. Changing a string here
 * changes the table name seen by every caller that goes through the getter.
 */
package com.galteto.hibernate.mysqltables;

public class MysqlTableNames {
	/**
	 * Names in this first group carry the st_ prefix inside the string itself, so callers receive
	 * the full prefixed name and add nothing when building a query.
	 */
	private static final String students_details = "st_students_details";
	private static final String students_courses = "st_students_courses";
	private static final String course_template_menu = "st_course_template_menu";
	private static final String students_test_summary = "st_students_test_summary";
	private static final String students_test_details = "st_students_test_details";
	private static final String students_schedule_class_test = "st_students_schedule_class_test";
	private static final String school_students = "st_school_students";
	private static final String student_reg = "st_student_reg";
	private static final String teachers = "st_teachers";
	private static final String teacher_association = "st_teacher_association";
	private static final String rating = "st_rating";
	
	/**
	 * The next two constants use the etl_ prefix, and the entries after them have no prefix at
	 * all; each getter returns its string exactly as written, so any prefix must stay part of the
	 * constant.
	 */
	private static final String exam_templates = "etl_exam_templates";
	private static final String topics_templates_treeview = "etl_topics_templates_treeview";
	private static final String pgprep_assessment_treeview = "pgprep_assessment_treeview";
	private static final String template_topic_pattern_association = "template_topic_pattern_association";
	private static final String pgprep_subjects_topics = "pgprep_subjects_topics";
	private static final String pgprep_subjects = "pgprep_subjects";
	private static final String template_assessment_treeview = "template_assessment_treeview";
	private static final String topic_pattern_mocktest_association = "topic_pattern_mocktest_association";
	private static final String topic_pattern_parameter = "topic_pattern_parameter";
	private static final String topic_mocktest_generated_question = "topic_mocktest_generated_question";
	private static final String qb_items = "qb_items";
	private static final String qb_assessment_item = "qb_assessment_item";
	private static final String qb_grouped_item = "qb_grouped_item";
	private static final String assessment_item_topic_association = "assessment_item_topic_association";

	/**
	 * Kept apart from the groups above but exposed the same way, through
	 * getOrganisationTemplateAssociation.
	 */
	private static final String organisation_template_association = "organisation_template_association";

	/**
	 * Getters are listed in a different order from the fields; each returns the constant with the
	 * matching name, so getStudentsCourses gives st_students_courses.
	 */
	public static String getStudentsCourses() {
		return students_courses;
	}

	public static String getCourseTemplateMenu() {
		return course_template_menu;
	}

	public static String getStudentsTestSummary() {
		return students_test_summary;
	}

	public static String getStudentsDetails() {
		return students_details;
	}

	public static String getStudentsTestDetails() {
		return students_test_details;
	}

	public static String getPgprepAssessmentTreeview() {
		return pgprep_assessment_treeview;
	}

	public static String getTopicsTemplatesTreeview() {
		return topics_templates_treeview;
	}

	public static String getExamTemplates() {
		return exam_templates;
	}

	public static String getTemplateTopicPatternAssociation() {
		return template_topic_pattern_association;
	}

	public static String getPgprepSubjectsTopics() {
		return pgprep_subjects_topics;
	}

	public static String getPgprepSubjects() {
		return pgprep_subjects;
	}

	public static String getTemplateAssessmentTreeview() {
		return template_assessment_treeview;
	}

	public static String getStudentsScheduleClassTest() {
		return students_schedule_class_test;
	}

	public static String getTopicPatternMocktestAssociation() {
		return topic_pattern_mocktest_association;
	}

	public static String getTopicPatternParameter() {
		return topic_pattern_parameter;
	}

	public static String getTopicMocktestGeneratedQuestion() {
		return topic_mocktest_generated_question;
	}

	public static String getQbItems() {
		return qb_items;
	}

	public static String getQbAssessmentItem() {
		return qb_assessment_item;
	}

	public static String getQbGroupedItem() {
		return qb_grouped_item;
	}

	public static String getAssessmentItemTopicAssociation() {
		return assessment_item_topic_association;
	}

	public static String getOrganisationTemplateAssociation() {
		return organisation_template_association;
	}

	/**
	 * Getters for the remaining st_ constants sit at the end; a new table needs both a constant
	 * and a getter, because the private fields are unreachable from outside the class.
	 */
	public static String getSchoolStudents() {
		return school_students;
	}

	public static String getStudentReg() {
		return student_reg;
	}

	public static String getTeachers() {
		return teachers;
	}

	public static String getTeacherAssociation() {
		return teacher_association;
	}

	public static String getRating() {
		return rating;
	}
}
