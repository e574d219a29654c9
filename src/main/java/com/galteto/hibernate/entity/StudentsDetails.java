/*
 * Maps one row of st_students_details, a student account record with login, contact and password
 * columns, status and delete flags, a login counter and timestamps, and school and group labels.
 * Every field is a nullable wrapper or reference with a plain getter and setter, so the entity
 * enforces no rule itself. Values such as the login count or the modified time change only when a
 * caller sets them before the persistence context flushes.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "st_students_details")
public class StudentsDetails implements Serializable {

    private static final long serialVersionUID = 8261191587811732500L;

    /**
     * The primary key column is named studentId and is filled by the database's identity column on
     * insert; it stays null until persist and flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "studentId")
    private Integer studentId;

    @Column(name = "loginId")
    private String loginId;

    @Column(name = "emailId")
    private String emailId;

    @Column(name = "mobile")
    private String mobile;

    /**
     * Mapped as an ordinary string column; nothing in this class transforms the value on the way
     * in or out.
     */
    @Column(name = "password")
    private String password;

    @Column(name = "studentName")
    private String studentName;

    /**
     * An Integer code with no enum or range check here, so any int, or null, is accepted and
     * written as is.
     */
    @Column(name = "status")
    private Integer status;

    /**
     * delete_flag and deletion_req_date are separate columns, and setting one does not touch the
     * other; callers keep them consistent.
     */
    @Column(name = "delete_flag")
    private Integer deleteFlag;

    @Column(name = "deletion_req_date")
    private Timestamp deletionReqDate;

    /**
     * A nullable Integer; a caller incrementing it must handle null, since unboxing null throws
     * NullPointerException.
     */
    @Column(name = "login_count")
    private Integer loginCount;

    @Column(name = "login_date_time")
    private Timestamp loginDateTime;

    /**
     * Unlike its neighbours, this column name is camelCase with no underscores; the string must
     * match the table's column exactly.
     */
    @Column(name = "createdDateTime")
    private Timestamp createdDateTime;

    @Column(name = "modified_date_time")
    private Timestamp modifiedDateTime;

    @Column(name = "opened_course")
    private Integer openedCourse;

    /**
     * Holds whatever string the caller stores; the class neither reads nor checks it.
     */
    @Column(name = "photo")
    private String photo;

    @Column(name = "regDevice")
    private String regDevice;

    @Column(name = "academy_group")
    private String academyGroup;

    @Column(name = "coursesGroup")
    private String coursesGroup;

    @Column(name = "schoolName")
    private String schoolName;

    @Column(name = "admission_number")
    private String admissionNumber;

    /**
     * phone_no is mapped in addition to mobile; the two are independent columns and nothing here
     * keeps them in step.
     */
    @Column(name = "phone_no")
    private String phoneNo;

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

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Timestamp getDeletionReqDate() {
        return deletionReqDate;
    }

    public void setDeletionReqDate(Timestamp deletionReqDate) {
        this.deletionReqDate = deletionReqDate;
    }

    public Integer getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(Integer loginCount) {
        this.loginCount = loginCount;
    }

    public Timestamp getLoginDateTime() {
        return loginDateTime;
    }

    public void setLoginDateTime(Timestamp loginDateTime) {
        this.loginDateTime = loginDateTime;
    }

    public Timestamp getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Timestamp createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Timestamp getModifiedDateTime() {
        return modifiedDateTime;
    }

    public void setModifiedDateTime(Timestamp modifiedDateTime) {
        this.modifiedDateTime = modifiedDateTime;
    }

    public Integer getOpenedCourse() {
        return openedCourse;
    }

    public void setOpenedCourse(Integer openedCourse) {
        this.openedCourse = openedCourse;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRegDevice() {
        return regDevice;
    }

    public void setRegDevice(String regDevice) {
        this.regDevice = regDevice;
    }

    public String getAcademyGroup() {
        return academyGroup;
    }

    public void setAcademyGroup(String academyGroup) {
        this.academyGroup = academyGroup;
    }

    public String getCoursesGroup() {
        return coursesGroup;
    }

    public void setCoursesGroup(String coursesGroup) {
        this.coursesGroup = coursesGroup;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        this.admissionNumber = admissionNumber;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
