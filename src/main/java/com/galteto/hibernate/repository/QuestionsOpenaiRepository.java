/*
 * Reads the stored OpenAI row for a question, records its status once, and deletes rows by Integer
 * id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.QuestionsOpenai;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface QuestionsOpenaiRepository extends JpaRepository<QuestionsOpenai,Long>
{
	QuestionsOpenai findFirstByQuestionId(Integer questionIds);

	/**
	 * Writes only when status is null or empty, so the first status sticks: a later call with
	 * another value changes nothing, and createdDateTime is stamped only on that first write.
	 */
	@Transactional
	@Modifying
	@Query("UPDATE QuestionsOpenai SET status=:status,createdDateTime=NOW() where questionId=:questionId AND (status is null OR LENGTH(status)<1) ")
	void updateStatus(@Param("status")String status, @Param("questionId")Integer questionId);

	@Transactional
	@Modifying
	void deleteById(Integer id);
}
