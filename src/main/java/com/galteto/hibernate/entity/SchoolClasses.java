/*
 * Maps st_school_classes rows, each linking a school (by id and name) and a class name to a course
 * id and title. Every link is a plain column value, not a JPA association. Unlike several sibling
 * entities, this class is not marked @Cacheable, so it is not opted into the second-level cache.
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
@Table(name = "st_school_classes")
public class SchoolClasses implements Serializable {

    private static final long serialVersionUID = 251523819491561808L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "school_id")
    private Integer schoolId;

    /**
     * schoolName and courseTitle are text stored next to their ids. This class does not refresh
     * them when the school or course record changes.
     */
    @Column(name = "school_name")
    private String schoolName;

    @Column(name = "class_name")
    private String className;

    /**
     * course_id is a plain Integer column with no mapped association to a course entity, so
     * queries must match it by value.
     */
    @Column(name = "course_id")
    private Integer courseId;

    @Column(name = "course_title")
    private String courseTitle;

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
}
