/*
 * Maps one row of st_teachers, a teacher account with login id, email, mobile, password, display
 * name, account status, role, registering party, school, two token strings and a creation
 * timestamp. All fields are nullable and set only through plain setters. The entity derives no
 * value itself, so every column holds exactly what a caller last set before the flush.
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
@Table(name = "st_teachers")
public class Teachers implements Serializable {

    private static final long serialVersionUID = 6589157098891278256L;

    /**
     * The key comes from an identity column on insert; it is null until the entity is persisted
     * and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    /**
     * The column is login_id here, while the student details mapping uses loginId; each entity
     * must use its own table's spelling.
     */
    @Column(name = "login_id")
    private String loginId;

    @Column(name = "emailId")
    private String emailId;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "password")
    private String password;

    @Column(name = "teacher_name")
    private String teacherName;

    /**
     * accountStatus is an Integer code and role a free string; neither is checked against a fixed
     * set here.
     */
    @Column(name = "accountStatus")
    private Integer accountStatus;

    @Column(name = "role")
    private String role;

    @Column(name = "reg_by")
    private String regBy;

    /**
     * schoolId is a plain Integer, not a mapped association, and schoolName is stored beside it,
     * so only callers keep the two in step.
     */
    @Column(name = "school_id")
    private Integer schoolId;

    @Column(name = "school_name")
    private String schoolName;

    /**
     * loginToken and resetPasswordToken are independent nullable string columns; nothing in this
     * class sets, expires or clears them.
     */
    @Column(name = "login_token")
    private String loginToken;

    @Column(name = "resetPasswordToken")
    private String resetPasswordToken;

    @Column(name = "created_date_time")
    private Timestamp createdDateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRegBy() {
        return regBy;
    }

    public void setRegBy(String regBy) {
        this.regBy = regBy;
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

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }

    public Timestamp getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Timestamp createdDateTime) {
        this.createdDateTime = createdDateTime;
    }
}
