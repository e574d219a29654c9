/*
 * Maps st_school_students rows. Each row places a student, by id and name, in a school and class
 * name, together with course and organisation ids and the time of the last update. Every link is a
 * plain Integer or String column, and the class is not marked @Cacheable.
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
@Table(name = "st_school_students")
public class SchoolStudents implements Serializable {

    private static final long serialVersionUID = 1474691652623910378L;

    /**
     * The generated id is this table's own key. studentId is a separate column, so the same
     * student id may appear on more than one row unless the table itself forbids it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    /**
     * These column names are camelCase, unlike updated_date_time below and the snake_case names in
     * sibling entities. They cannot be inferred from the pattern used elsewhere, so any rename
     * must match the table exactly.
     */
    @Column(name = "studentId")
    private Integer studentId;

    @Column(name = "studentName")
    private String studentName;

    @Column(name = "schoolId")
    private Integer schoolId;

    @Column(name = "schoolName")
    private String schoolName;

    @Column(name = "className")
    private String className;

    @Column(name = "courseId")
    private Integer courseId;

    @Column(name = "organisationId")
    private Integer organisationId;

    /**
     * updatedDateTime is not refreshed automatically when other fields change. Nothing in this
     * class sets it, so an update saved without assigning it keeps whatever value the object
     * already held.
     */
    @Column(name = "updated_date_time")
    private Timestamp updatedDateTime;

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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Timestamp getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setUpdatedDateTime(Timestamp updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }
}
