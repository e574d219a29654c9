/*
 * JPA entity for the st_parents table, holding one parent account: full name, email id, mobile,
 * password, account status, a login token and a creation timestamp. Each field maps to its column
 * exactly as given, and the database assigns the key in parent_id on insert. The class adds no
 * validation, defaults or transformation, and it is not marked cacheable.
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
@Table(name = "st_parents")
public class Parents implements Serializable {

    private static final long serialVersionUID = 7035976823577478633L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "parent_id")
    private Integer parentId;

    @Column(name = "full_name")
    private String fullName;

    @Column(name = "email_id")
    private String emailId;

    /**
     * Stored as text, so leading zeros and a leading plus sign survive.
     */
    @Column(name = "mobile")
    private String mobile;

    /**
     * Holds exactly the string passed to setPassword; the entity itself applies no encoding.
     */
    @Column(name = "password")
    private String password;

    @Column(name = "account_status")
    private Integer accountStatus;

    /**
     * A plain nullable string; this class neither generates nor expires it.
     */
    @Column(name = "login_token")
    private String loginToken;

    /**
     * Not populated automatically; the insert writes whatever the field holds, which is null if no
     * caller set it.
     */
    @Column(name = "created_date_time")
    private Timestamp createdDateTime;

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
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

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Timestamp getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Timestamp createdDateTime) {
        this.createdDateTime = createdDateTime;
    }
}
