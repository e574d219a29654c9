/*
 * Maps one row of st_teacher_association, which links a teacher, by id, name and login, to a
 * school, class and subject, along with class-teacher, organisation and template values and an
 * update timestamp. Names are stored beside ids rather than fetched through relations, so a
 * renamed school or teacher changes here only when a caller updates these columns.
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
@Table(name = "st_teacher_association")
public class TeacherAssociation implements Serializable {

    private static final long serialVersionUID = 1106399268825631962L;

    /**
     * The database identity column supplies the key on insert; id is null until persist and flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    /**
     * schoolId, teacherId, organisationId and templateId are plain Integer columns, not mapped
     * associations, so JPA loads nothing through them and checks no referenced row.
     */
    @Column(name = "schoolId")
    private Integer schoolId;

    /**
     * Column names mix camelCase, as in schoolId, and snake_case, as in school_name; each string
     * must match the table exactly.
     */
    @Column(name = "school_name")
    private String schoolName;

    @Column(name = "className")
    private String className;

    @Column(name = "subject")
    private String subject;

    @Column(name = "teacherId")
    private Integer teacherId;

    @Column(name = "teacher_name")
    private String teacherName;

    @Column(name = "teacherLoginId")
    private String teacherLoginId;

    /**
     * An Integer, not a boolean; any value or null is accepted, and this class fixes no meaning
     * for particular values.
     */
    @Column(name = "classTeacher")
    private Integer classTeacher;

    @Column(name = "organisationId")
    private Integer organisationId;

    @Column(name = "templateId")
    private Integer templateId;

    /**
     * Not filled automatically: no lifecycle callback or generation annotation sets it, so it
     * holds only what a caller sets before saving.
     */
    @Column(name = "updated_date_time")
    private Timestamp updatedDateTime;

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

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherLoginId() {
        return teacherLoginId;
    }

    public void setTeacherLoginId(String teacherLoginId) {
        this.teacherLoginId = teacherLoginId;
    }

    public Integer getClassTeacher() {
        return classTeacher;
    }

    public void setClassTeacher(Integer classTeacher) {
        this.classTeacher = classTeacher;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public Timestamp getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setUpdatedDateTime(Timestamp updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }
}
