/*
 * Maps one row of st_students_schedule_class_test to a JPA entity describing a scheduled test. It
 * records which test and template the test uses, the class and school it targets, the question
 * count, the time, the marking values and when it runs. The test title and school name are stored
 * in their own columns next to their ids, so each row keeps its own copy of that text. Every field
 * has a plain getter and setter and nothing links them, so totals are not worked out from other
 * fields here.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "st_students_schedule_class_test")
public class StudentsScheduleClassTest implements Serializable {

    /**
     * Pins the serialized form. Changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 3239332340135250189L;

    /**
     * A Long id from an identity column: the database assigns it on insert, so a new instance
     * should leave it null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Held as a String although the other ids are numeric, so it is stored and compared as text.
     */
    @Column(name = "schedule_id")
    private String scheduleId;

    @Column(name = "topic_test_id")
    private Integer topicTestId;

    @Column(name = "test_title")
    private String testTitle;

    @Column(name = "class_name")
    private String className;

    @Column(name = "school_id")
    private Integer schoolId;

    @Column(name = "school_name")
    private String schoolName;

    @Column(name = "template_id")
    private Integer templateId;

    @Column(name = "subject")
    private String subject;

    @Column(name = "question_type")
    private String questionType;

    @Column(name = "total_question")
    private Integer totalQuestion;

    @Column(name = "total_time")
    private Integer totalTime;

    /**
     * None of the mark fields is derived from another. For example, 20 questions at 2.0 per
     * correct answer leaves totalMark unchanged rather than setting it to 40.0, unless a caller
     * sets it.
     */
    @Column(name = "total_mark")
    private Double totalMark;

    @Column(name = "mark_correct_ans")
    private Double markCorrectAns;

    /**
     * Any Double is accepted here, including a negative one; nothing checks its sign or range.
     */
    @Column(name = "mark_incorrect_ans")
    private Double markIncorrectAns;

    @Column(name = "mark_not_attempt")
    private Double markNotAttempt;

    @Column(name = "test_date_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date testDateTime;

    /**
     * Held as text, not as a numeric id; nothing here ties it to another table.
     */
    @Column(name = "created_by_id")
    private String createdById;

    @Column(name = "created_date_time")
    private Timestamp createdDateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getTopicTestId() {
        return topicTestId;
    }

    public void setTopicTestId(Integer topicTestId) {
        this.topicTestId = topicTestId;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public Double getTotalMark() {
        return totalMark;
    }

    public void setTotalMark(Double totalMark) {
        this.totalMark = totalMark;
    }

    public Double getMarkCorrectAns() {
        return markCorrectAns;
    }

    public void setMarkCorrectAns(Double markCorrectAns) {
        this.markCorrectAns = markCorrectAns;
    }

    public Double getMarkIncorrectAns() {
        return markIncorrectAns;
    }

    public void setMarkIncorrectAns(Double markIncorrectAns) {
        this.markIncorrectAns = markIncorrectAns;
    }

    public Double getMarkNotAttempt() {
        return markNotAttempt;
    }

    public void setMarkNotAttempt(Double markNotAttempt) {
        this.markNotAttempt = markNotAttempt;
    }

    public Date getTestDateTime() {
        return testDateTime;
    }

    public void setTestDateTime(Date testDateTime) {
        this.testDateTime = testDateTime;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public Timestamp getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Timestamp createdDateTime) {
        this.createdDateTime = createdDateTime;
    }
}
