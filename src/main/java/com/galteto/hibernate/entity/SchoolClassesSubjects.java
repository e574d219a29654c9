/*
 * Maps st_school_classes_subjects rows, each naming one subject for a class within a school
 * identified by id and name. Each row holds a single subject column, so a class with several
 * subjects is stored as several rows. No collection or association is mapped.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "st_school_classes_subjects")
public class SchoolClassesSubjects implements Serializable {

    private static final long serialVersionUID = 6909885520760727553L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "school_id")
    private Integer schoolId;

    @Column(name = "school_name")
    private String schoolName;

    /**
     * Rows refer to a class by its className text rather than by a SchoolClasses id, so they match
     * SchoolClasses rows only while the names agree exactly.
     */
    @Column(name = "class_name")
    private String className;

    /**
     * subject is free text. Whether two values match depends on exact string comparison under the
     * database's collation.
     */
    @Column(name = "subject")
    private String subject;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
