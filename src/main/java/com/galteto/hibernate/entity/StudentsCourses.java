/*
 * Maps one row of st_students_courses, a record tying a student and login to a course, pack type,
 * subscription type, template and class name, with a validity end timestamp. Ids and titles sit
 * side by side as plain columns, so whoever saves a row must supply matching pairs itself.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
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
@Table(name = "st_students_courses")
public class StudentsCourses implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6104631849153617547L;

    /**
     * The key comes from an identity column, so it is null until the entity is persisted and
     * flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    /**
     * A plain Integer column rather than a mapped association, so JPA neither loads nor checks a
     * referenced row.
     */
    @Column(name = "student_id")
    private Integer studentId;

    /**
     * Column names here mix camelCase and snake_case; each name string must match the table
     * exactly, or the query fails on a database with case-sensitive identifiers.
     */
    @Column(name = "loginId")
    private String loginId;

    @Column(name = "courseId")
    private Integer courseId;

    @Column(name = "courseTitle")
    private String courseTitle;

    @Column(name = "pack_type_id")
    private Integer packTypeId;

    @Column(name = "packTypeTitle")
    private String packTypeTitle;

    @Column(name = "subscriptionType")
    private String subscriptionType;

    @Column(name = "templateId")
    private Integer templateId;

    @Column(name = "className")
    private String className;

    /**
     * Stored with both date and time; the class compares it with no clock, so any expiry check is
     * up to callers.
     */
    @Column(name = "valid_till_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date validTillDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public Integer getPackTypeId() {
        return packTypeId;
    }

    public void setPackTypeId(Integer packTypeId) {
        this.packTypeId = packTypeId;
    }

    public String getPackTypeTitle() {
        return packTypeTitle;
    }

    public void setPackTypeTitle(String packTypeTitle) {
        this.packTypeTitle = packTypeTitle;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Date getValidTillDate() {
        return validTillDate;
    }

    public void setValidTillDate(Date validTillDate) {
        this.validTillDate = validTillDate;
    }
}
