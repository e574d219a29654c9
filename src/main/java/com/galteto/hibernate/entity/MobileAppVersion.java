/*
 * JPA entity for the st_mobile_app_version table, holding one row per app version with its OS
 * type, version text, a URL and a mandatory-update flag. Unlike the other entities in this
 * package, it is keyed by a Long rather than an Integer.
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
@Table(name = "st_mobile_app_version")
public class MobileAppVersion implements Serializable {

    private static final long serialVersionUID = 7929306367405276690L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "os_type")
    private String osType;

    /**
     * Version is text, so comparing two versions as strings is lexicographic and "1.10" sorts
     * before "1.9"; correct ordering needs the parts parsed as numbers.
     */
    @Column(name = "version")
    private String version;

    @Column(name = "url")
    private String url;

    /**
     * An integer flag rather than a boolean; the entity does not limit it to 0 or 1.
     */
    @Column(name = "mandatory_update")
    private Integer mandatoryUpdate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(Integer mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }
}
