/*
 * Maps one row of the st_parents_children table to a JPA entity. Each row pairs a numeric parent
 * id with a student login id held as text and a full name. The class has getters and setters only;
 * the persistence provider reads and writes the fields through the column mappings.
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
@Table(name = "st_parents_children")
public class ParentsChildren implements Serializable {

    private static final long serialVersionUID = 2696631759506647960L;

    /**
     * IDENTITY generation: the database assigns id on insert, so leave it null when creating a new
     * row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "parent_id")
    private Integer parentId;

    @Column(name = "student_login_id")
    private String studentLoginId;

    @Column(name = "full_name")
    private String fullName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getStudentLoginId() {
        return studentLoginId;
    }

    public void setStudentLoginId(String studentLoginId) {
        this.studentLoginId = studentLoginId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
