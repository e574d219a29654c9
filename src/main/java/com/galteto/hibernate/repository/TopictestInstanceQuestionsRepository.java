/*
 * Spring Data JPA repository that lists the question rows of one topic test instance; an unknown
 * instance id gives an empty list.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopictestInstanceQuestions;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TopictestInstanceQuestionsRepository extends JpaRepository<TopictestInstanceQuestions, Long> {

    List<TopictestInstanceQuestions> findByTopictestInstanceId(Integer tInstId);
}
