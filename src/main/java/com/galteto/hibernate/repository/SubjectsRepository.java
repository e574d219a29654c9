/*
 * Spring Data JPA repository for Subjects, looking rows up by subject name.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Subjects;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SubjectsRepository extends JpaRepository<Subjects, Long> {

    Subjects findBySubject(String subject);
    /**
     * Non-null means another row already has this name.
     */
    Subjects findBySubjectAndIdNot(String subject, Integer id);

}
