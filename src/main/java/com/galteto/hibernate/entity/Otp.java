/*
 * Maps rows of st_otp, pairing a string otpKey with a numeric otpVal, a free-form payload string
 * and a creation timestamp, with accessors that only copy values.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "st_otp")
@Cacheable
public class Otp implements Serializable {


    private static final long serialVersionUID = -7123143921645694646L;


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "otp_key")
    private String otpKey;

    /**
     * Held as an Integer, so it round-trips as a number, and a NULL column reads back as null.
     */
    @Column(name = "otp_val")
    private Integer otpVal;

    @Column(name = "payload")
    private String payload;

    /**
     * Not set automatically, so callers must assign it. This class computes no expiry from it.
     */
    @Column(name = "created_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;

    public String getOtpKey() {
        return otpKey;
    }

    public void setOtpKey(String otpKey) {
        this.otpKey = otpKey;
    }

    public Integer getOtpVal() {
        return otpVal;
    }

    public void setOtpVal(Integer otpVal) {
        this.otpVal = otpVal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
