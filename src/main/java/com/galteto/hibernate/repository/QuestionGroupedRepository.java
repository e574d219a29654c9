/*
 * Fetches one grouped-question row by Integer id, taking the first match, or null when none
 * exists.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.QuestionGrouped;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface QuestionGroupedRepository extends JpaRepository<QuestionGrouped,Long>
{
	QuestionGrouped findFirstById(Integer groupedId);
}
