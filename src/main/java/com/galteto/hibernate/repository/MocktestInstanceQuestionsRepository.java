/*
 * Lists the questions attached to one mocktest instance and deletes every question row tied to a
 * mocktest management id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.MocktestInstanceQuestions;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface MocktestInstanceQuestionsRepository extends JpaRepository<MocktestInstanceQuestions,Long>
{
	List<MocktestInstanceQuestions> findByMocktestInstanceId(Integer mocktestInstanceId);

	/**
	 * Derived delete by mocktestMngtId that runs in its own transaction; an id with no rows
	 * removes nothing.
	 */
	@Modifying
	@Transactional
	void deleteByMocktestMngtId(Integer mocktestMngtId);
}
