/*
 * JPA entity for the st_live_classes table, describing one scheduled live class. It records the
 * school and teacher ids, class name, subject, note, duration, start time, an integer status, a
 * meeting number, and creation and modification details. The school and teacher ids are bare
 * integers, not mapped associations. The start time is a java.util.Date mapped with @Temporal,
 * while the audit times are java.sql.Timestamp. Callers set every field, the audit columns
 * included, through the setters, and the class is not marked cacheable.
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
@Table(name = "st_live_classes")
public class LiveClasses implements Serializable {

    private static final long serialVersionUID = 8690239028581624139L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "school_id")
    private Integer schoolId;

    @Column(name = "teacher_id")
    private Integer teacherId;

    @Column(name = "class_name")
    private String className;

    @Column(name = "subject")
    private String subject;

    @Column(name = "note")
    private String note;

    /**
     * An integer whose unit this class does not fix; any code that computes an end time from
     * startTime must use the same unit as the code that writes the row.
     */
    @Column(name = "duration")
    private Integer duration;

    @Column(name = "start_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startTime;

    @Column(name = "status")
    private Integer status;

    /**
     * Stored as a string, so leading zeros survive: 0123 stays 0123 rather than becoming 123.
     */
    @Column(name = "meeting_number")
    private String meetingNumber;

    @Column(name = "created_by")
    private String createdBy;

    @Column(name = "modified_by")
    private String modifiedBy;

    /**
     * The audit timestamps are plain columns; nothing in the entity sets them on insert or update.
     */
    @Column(name = "created_date_time")
    private Timestamp createdDateTime;

    @Column(name = "modified_date_time")
    private Timestamp modifiedDateTime;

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

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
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
}
