/*
 * JPA entity for the st_invitations table, holding one invitation: the sid and tid columns, the
 * invited_to text, the invited_by_name text, a token string, a text status, and creation and
 * modification timestamps. The entity sets none of these itself; callers fill every field through
 * the setters, both timestamps included, while the database assigns the id on insert. It carries
 * no @Cacheable marker, so under selective caching its rows stay out of the second-level cache.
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
@Table(name = "st_invitations")
public class Invitations implements Serializable {

    private static final long serialVersionUID = 3105388316908279109L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "sid")
    private Integer sid;

    @Column(name = "tid")
    private Integer tid;

    @Column(name = "invited_to")
    private String invitedTo;

    @Column(name = "invited_by_name")
    private String invitedByName;

    /**
     * Stored exactly as set; this class neither generates nor checks the token.
     */
    @Column(name = "token")
    private String token;

    /**
     * Free-text status; the entity imposes no allowed set of values.
     */
    @Column(name = "status")
    private String status;

    @Column(name = "created_date_time")
    private Timestamp createdDateTime;

    /**
     * Not updated automatically, because nothing here stamps it; a caller that changes the row
     * must set it, or the column keeps its earlier value.
     */
    @Column(name = "modified_date_time")
    private Timestamp modifiedDateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public String getInvitedTo() {
        return invitedTo;
    }

    public void setInvitedTo(String invitedTo) {
        this.invitedTo = invitedTo;
    }

    public String getInvitedByName() {
        return invitedByName;
    }

    public void setInvitedByName(String invitedByName) {
        this.invitedByName = invitedByName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
