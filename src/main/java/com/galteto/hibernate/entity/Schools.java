/*
 * Maps st_schools rows: a school with a generated schoolId, name, address, web URL, website id,
 * status flag and creation time. The other school tables store school_id and school_name as plain
 * columns, so this entity is not linked to them by any JPA association. The class is not marked
 * @Cacheable.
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
@Table(name = "st_schools")
public class Schools implements Serializable {

    private static final long serialVersionUID = 7233932014788093243L;

    /**
     * The key property is schoolId, mapped to school_id, rather than id as in most sibling
     * entities. Lookups by primary key and queries on the key must use this name.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "school_id")
    private Integer schoolId;

    @Column(name = "school_name")
    private String schoolName;

    @Column(name = "address")
    private String address;

    /**
     * webUrl and websiteId are independent columns, and this class does not check them against
     * each other.
     */
    @Column(name = "web_url")
    private String webUrl;

    @Column(name = "website_id")
    private Integer websiteId;

    @Column(name = "status")
    private Integer status;

    @Column(name = "created_date")
    private Timestamp createdDate;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public Integer getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(Integer websiteId) {
        this.websiteId = websiteId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate) {
        this.createdDate = createdDate;
    }
}
