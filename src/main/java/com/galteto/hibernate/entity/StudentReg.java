/*
 * Maps one row of the st_student_reg table to a mutable JPA entity holding a name, phone number,
 * registration device and registration timestamp. Callers fill it through the setters and hand it
 * to a persistence context, which writes each field to the column named in its annotation.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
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
@Table(name = "st_student_reg")
public class StudentReg implements Serializable {

    private static final long serialVersionUID = 6508626459923066745L;

    /**
     * The database assigns the key on insert through an identity column, so id stays null on a new
     * instance until it has been persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "sname")
    private String sname;

    @Column(name = "phone_no")
    private String phoneNo;

    @Column(name = "reg_device")
    private String regDevice;

    /**
     * TIMESTAMP keeps both the date and the time of day, where a DATE mapping would drop the time.
     */
    @Column(name = "registration_date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date registrationDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getRegDevice() {
        return regDevice;
    }

    public void setRegDevice(String regDevice) {
        this.regDevice = regDevice;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }
}
