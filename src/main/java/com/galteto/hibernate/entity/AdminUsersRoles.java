/*
 * JPA entity that maps one row of st_admin_users_roles: a role's name, description, privileges
 * text and audit fields. The accessors read and write the fields directly with no validation, and
 * the database generates the key.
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
@Table(name = "st_admin_users_roles")
public class AdminUsersRoles implements Serializable {

    private static final long serialVersionUID = 1202802833877807237L;

    /**
     * The primary key is role_id here, not id, and IDENTITY generation leaves it null until
     * insert. AdminUsers also has a roleId column, but no JPA relationship links the two entities.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "role_id")
    private Integer roleId;

    @Column(name = "role_name")
    private String roleName;

    @Column(name = "description")
    private String description;

    /**
     * Uses the same TEXT definition as the privileges field on AdminUsers; the two columns are
     * separate, so nothing here keeps them in step.
     */
    @Column(name = "privileges", columnDefinition = "TEXT")
    private String privileges;

    @Column(name = "created_by")
    private String createdBy;

    /**
     * Audit timestamps are not filled in automatically; with no lifecycle callbacks they stay null
     * unless set.
     */
    @Column(name = "created_date_time")
    private Timestamp createdDateTime;

    @Column(name = "last_modified_by")
    private String lastModifiedBy;

    @Column(name = "last_modified_date_time")
    private Timestamp lastModifiedDateTime;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrivileges() {
        return privileges;
    }

    public void setPrivileges(String privileges) {
        this.privileges = privileges;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Timestamp getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Timestamp createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public Timestamp getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(Timestamp lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }
}
