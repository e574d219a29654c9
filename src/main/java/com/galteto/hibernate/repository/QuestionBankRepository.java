/*
 * Fetches one question-bank row by Integer id, taking the first match, or null when none exists.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.QuestionBank;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface QuestionBankRepository extends JpaRepository<QuestionBank,Long>
{
	QuestionBank findFirstById(Integer questionId);
}
