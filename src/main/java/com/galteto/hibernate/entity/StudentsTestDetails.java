/*
 * Maps rows of st_students_test_details, each holding one student's answer to one item within a
 * test session, together with its section, topic, marks and timing. Students, sections,
 * assessments, topics and items are referenced only through plain Integer columns, so loading a
 * row joins nothing and this entity checks no foreign key. It uses field access, and every
 * accessor copies values without validation.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.math.BigDecimal;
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
@Table(name = "st_students_test_details")
@Cacheable
public class StudentsTestDetails implements Serializable {


    private static final long serialVersionUID = 790530136482987760L;


    /**
     * The database's identity column assigns the key, so id is null until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Stored as an opaque String; no format is enforced here.
     */
    @Column(name = "test_session")
    private String testSession;

    @Column(name = "student_id")
    private Integer studentId;

    @Column(name = "section_id")
    private Integer sectionId;

    /**
     * Stored next to sectionId as a separate column. The two are set independently, so nothing
     * keeps the name in step with the id.
     */
    @Column(name = "section_name")
    private String sectionName;

    @Column(name = "assess_id")
    private Integer assessId;

    @Column(name = "topic_id")
    private Integer topicId;

    /**
     * Both the expected and the given answer are plain Strings. No comparison or scoring happens
     * in this class.
     */
    @Column(name = "correct_ans")
    private String correctAns;

    @Column(name = "answer_given")
    private String answerGiven;

    /**
     * BigDecimal keeps fractional marks exact. No precision or scale is declared, so the database
     * column's definition governs what is stored.
     */
    @Column(name = "marks")
    private BigDecimal marks;

    @Column(name = "total_marks")
    private BigDecimal totalMarks;

    /**
     * answerDate holds a full timestamp, while answerTime below is a separate String. Nothing ties
     * the two together.
     */
    @Column(name = "answer_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date answerDate;

    @Column(name = "answer_time")
    private String answerTime;

    /**
     * A free String with no enumeration, so any value is accepted.
     */
    @Column(name = "status")
    private String status;

    @Column(name = "item_id")
    private Integer itemId;

    @Column(name = "time_spent")
    private Integer timeSpent;

    /**
     * A plain Integer count column; no bounds are applied.
     */
    @Column(name = "no_question_attempt")
    private Integer noQuestionAttempt;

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

	public Integer getAssessId() {
		return assessId;
	}

	public void setAssessId(Integer assessId) {
		this.assessId = assessId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getCorrectAns() {
		return correctAns;
	}

	public void setCorrectAns(String correctAns) {
		this.correctAns = correctAns;
	}

	public String getAnswerGiven() {
		return answerGiven;
	}

	public void setAnswerGiven(String answerGiven) {
		this.answerGiven = answerGiven;
	}

	/**
	 * Returns the stored BigDecimal or null. Callers doing arithmetic must handle the null case.
	 */
	public BigDecimal getMarks() {
		return marks;
	}

	public void setMarks(BigDecimal marks) {
		this.marks = marks;
	}

	public Date getAnswerDate() {
		return answerDate;
	}

	public void setAnswerDate(Date answerDate) {
		this.answerDate = answerDate;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public Integer getTimeSpent() {
		return timeSpent;
	}

	public void setTimeSpent(Integer timeSpent) {
		this.timeSpent = timeSpent;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public BigDecimal getTotalMarks() {
		return totalMarks;
	}

	public void setTotalMarks(BigDecimal totalMarks) {
		this.totalMarks = totalMarks;
	}

	public Integer getNoQuestionAttempt() {
		return noQuestionAttempt;
	}

	public void setNoQuestionAttempt(Integer noQuestionAttempt) {
		this.noQuestionAttempt = noQuestionAttempt;
	}

	public Integer getSectionId() {
		return sectionId;
	}

	public void setSectionId(Integer sectionId) {
		this.sectionId = sectionId;
	}

	/**
	 * Returns null when the column is NULL, since the field is boxed.
	 */
	public Integer getHelp() {
		return help;
	}

	public void setHelp(Integer help) {
		this.help = help;
	}

	@Column(name = "help")
	private Integer help;

}
