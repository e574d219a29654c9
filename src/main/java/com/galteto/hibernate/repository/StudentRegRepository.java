/*
 * Spring Data JPA repository for StudentReg, adding only a delete by phone number.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.StudentReg;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface StudentRegRepository extends JpaRepository<StudentReg, Long> {

    /**
     * Derived delete loads each matching row and removes it in one transaction; no match deletes
     * nothing.
     */
    @Transactional
    @Modifying
    void deleteByPhoneNo(String phoneNo);

}
