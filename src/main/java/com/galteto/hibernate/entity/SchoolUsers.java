/*
 * Maps st_school_users rows, each a user account bound to a school. A row holds an email id, full
 * name, password column, role, status flag and creation time. role is a free String and status an
 * Integer. The class enforces no allowed values for either, and no uniqueness of emailId.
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
@Table(name = "st_school_users")
public class SchoolUsers implements Serializable {

    private static final long serialVersionUID = 4810058586382742157L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    /**
     * emailId is a plain String column. This mapping declares no unique constraint, so duplicate
     * emails are blocked only if the table itself does so.
     */
    @Column(name = "email_id")
    private String emailId;

    @Column(name = "full_name")
    private String fullName;

    @Column(name = "password")
    private String password;

    /**
     * role is kept as free text with no fixed set of values, so a difference in spelling or letter
     * case counts as a different role string.
     */
    @Column(name = "role")
    private String role;

    @Column(name = "school_id")
    private Integer schoolId;

    @Column(name = "school_name")
    private String schoolName;

    /**
     * status is an Integer, so null and any whole number round-trip unchanged. No meaning is
     * assigned to particular values here.
     */
    @Column(name = "status")
    private Integer status;

    @Column(name = "created_date_time")
    private Timestamp createdDateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Timestamp getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Timestamp createdDateTime) {
        this.createdDateTime = createdDateTime;
    }
}
