/*
 * Maps one row of st_students_test_summary, the stored record of one test attempt. It holds who
 * took the test, which test and template, timing, per-answer counts, marks, status, large text
 * blocks of detail and analytics, and start, end and submit times. Counts and marks are
 * independent columns: the entity computes nothing from them, so whoever fills a row decides how
 * they relate.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "st_students_test_summary")
@Cacheable
public class StudentsTestSummary implements Serializable {

	private static final long serialVersionUID = 239745876342914104L;

	/**
	 * Long rather than Integer, unlike the other entities in this package, so the generated key
	 * can pass 2,147,483,647 without overflowing on the Java side.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "test_session")
	private String testSession;

	/**
	 * studentId, templateId and testId are plain Integer columns, not mapped associations, so no
	 * join is loaded and no referenced row is checked.
	 */
	@Column(name = "student_id")
	private Integer studentId;

	@Column(name = "login_id")
	private String loginId;

	@Column(name = "template_id")
	private Integer templateId;

	@Column(name = "test_id")
	private Integer testId;

	/**
	 * testType and testOption are numeric codes, while testMode and examType are strings; none of
	 * them is checked against a fixed set here.
	 */
	@Column(name = "test_type")
	private Integer testType;

	@Column(name = "test_option")
	private Integer testOption;

	@Column(name = "test_mode")
	private String testMode;

	@Column(name = "test_title")
	private String testTitle;

	@Column(name = "exam_type")
	private String examType;

	/**
	 * totalTime and timeSpent are integers with no unit fixed by this class, so readers and
	 * writers must agree on one.
	 */
	@Column(name = "total_time")
	private Integer totalTime;

	@Column(name = "time_spent")
	private Integer timeSpent;

	@Column(name = "total_question")
	private Integer totalQuestion;

	@Column(name = "no_question_attempt")
	private Integer noQuestionAttempt;

	@Column(name = "correct_count")
	private Integer correctCount;

	@Column(name = "incorrect_count")
	private Integer incorrectCount;

	@Column(name = "not_answer_count")
	private Integer notAnswerCount;

	/**
	 * BigDecimal keeps decimal marks such as 0.25 exact, where double would round. Column
	 * precision and scale come from the table, since none is declared here.
	 */
	@Column(name = "full_marks")
	private BigDecimal fullMarks;

	@Column(name = "marks_obtain")
	private BigDecimal marksObtain;

	@Column(name = "marks_division")
	private String marksDivision;

	@Column(name = "test_status")
	private Integer testStatus;

	/**
	 * columnDefinition is used only when the provider generates the schema; LONGTEXT is a MySQL
	 * type, so other databases may not accept it. No lazy fetch is declared, so each of these
	 * three strings is loaded in full with the row.
	 */
	@Column(name = "test_detail", columnDefinition = "LONGTEXT")
	private String testDetail;

	@Column(name = "result_test_detail", columnDefinition = "LONGTEXT")
	private String resultTestDetail;

	@Column(name = "analytics", columnDefinition = "LONGTEXT")
	private String analytics;

	/**
	 * lastVisitedQuestion and helpCounter are nullable Integers; unboxing null in caller
	 * arithmetic throws NullPointerException.
	 */
	@Column(name = "last_visited_question")
	private Integer lastVisitedQuestion;

	@Column(name = "help_counter")
	private Integer helpCounter;

	@Column(name = "free")
	private Integer free;

	@Column(name = "benchmark")
	private Integer benchmark;

	@Column(name = "schedule_id")
	private String scheduleId;

	@Column(name = "school_id")
	private Integer schoolId;

	@Column(name = "class_name")
	private String className;

	@Column(name = "subject")
	private String subject;

	@Column(name = "start_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDate;

	@Column(name = "end_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date endDate;

	@Column(name = "submit_date_time")
	private Timestamp submitDateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTestSession() {
		return testSession;
	}

	public void setTestSession(String testSession) {
		this.testSession = testSession;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getTestId() {
		return testId;
	}

	public void setTestId(Integer testId) {
		this.testId = testId;
	}

	public Integer getTestType() {
		return testType;
	}

	public void setTestType(Integer testType) {
		this.testType = testType;
	}

	public Integer getTestOption() {
		return testOption;
	}

	public void setTestOption(Integer testOption) {
		this.testOption = testOption;
	}

	public String getTestMode() {
		return testMode;
	}

	public void setTestMode(String testMode) {
		this.testMode = testMode;
	}

	public String getTestTitle() {
		return testTitle;
	}

	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}

	public String getExamType() {
		return examType;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public Integer getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}

	public Integer getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(Integer timeSpent) {
		this.timeSpent = timeSpent;
	}

	public Integer getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(Integer totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public Integer getNoQuestionAttempt() {
		return noQuestionAttempt;
	}

	public void setNoQuestionAttempt(Integer noQuestionAttempt) {
		this.noQuestionAttempt = noQuestionAttempt;
	}

	public Integer getCorrectCount() {
		return correctCount;
	}

	public void setCorrectCount(Integer correctCount) {
		this.correctCount = correctCount;
	}

	public Integer getIncorrectCount() {
		return incorrectCount;
	}

	public void setIncorrectCount(Integer incorrectCount) {
		this.incorrectCount = incorrectCount;
	}

	public Integer getNotAnswerCount() {
		return notAnswerCount;
	}

	public void setNotAnswerCount(Integer notAnswerCount) {
		this.notAnswerCount = notAnswerCount;
	}

	public BigDecimal getFullMarks() {
		return fullMarks;
	}

	public void setFullMarks(BigDecimal fullMarks) {
		this.fullMarks = fullMarks;
	}

	public BigDecimal getMarksObtain() {
		return marksObtain;
	}

	public void setMarksObtain(BigDecimal marksObtain) {
		this.marksObtain = marksObtain;
	}

	public String getMarksDivision() {
		return marksDivision;
	}

	public void setMarksDivision(String marksDivision) {
		this.marksDivision = marksDivision;
	}

	public Integer getTestStatus() {
		return testStatus;
	}

	public void setTestStatus(Integer testStatus) {
		this.testStatus = testStatus;
	}

	public String getTestDetail() {
		return testDetail;
	}

	public void setTestDetail(String testDetail) {
		this.testDetail = testDetail;
	}

	public String getResultTestDetail() {
		return resultTestDetail;
	}

	public void setResultTestDetail(String resultTestDetail) {
		this.resultTestDetail = resultTestDetail;
	}

	public String getAnalytics() {
		return analytics;
	}

	public void setAnalytics(String analytics) {
		this.analytics = analytics;
	}

	public Integer getLastVisitedQuestion() {
		return lastVisitedQuestion;
	}

	public void setLastVisitedQuestion(Integer lastVisitedQuestion) {
		this.lastVisitedQuestion = lastVisitedQuestion;
	}

	public Integer getHelpCounter() {
		return helpCounter;
	}

	public void setHelpCounter(Integer helpCounter) {
		this.helpCounter = helpCounter;
	}

	public Integer getFree() {
		return free;
	}

	public void setFree(Integer free) {
		this.free = free;
	}

	public Integer getBenchmark() {
		return benchmark;
	}

	public void setBenchmark(Integer benchmark) {
		this.benchmark = benchmark;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Timestamp getSubmitDateTime() {
		return submitDateTime;
	}

	public void setSubmitDateTime(Timestamp submitDateTime) {
		this.submitDateTime = submitDateTime;
	}
}
