/*
 * Maps one row of the st_default_course table to a JPA entity that holds only a database-generated
 * id and an organisation id. Callers fill it through the setters, and the persistence provider
 * reads and writes both fields by their explicit column names.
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
@Table(name = "st_default_course")
public class DefaultCourse implements Serializable {

    private static final long serialVersionUID = 6741025158035871772L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    /**
     * Boxed Integer, so an unset value persists as SQL NULL rather than 0.
     */
    @Column(name = "organisation_id")
    private Integer organisationId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId) {
        this.organisationId = organisationId;
    }
}
