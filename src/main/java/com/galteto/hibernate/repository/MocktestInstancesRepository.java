/*
 * Reads mocktest instances by category, id or title, keeps each instance's stored question count
 * in step with its MocktestInstanceQuestions rows, and deletes instances by management id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.MocktestInstances;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface MocktestInstancesRepository extends JpaRepository<MocktestInstances,Long>
{
	List<MocktestInstances> findByCategoryId(Integer categoryId);

	MocktestInstances findFirstByMocktestTitleAndInstanceIdNot(String instanceName, Integer instanceId);

	/**
	 * Title clash check limited to one template; the given instanceId is excluded, so an instance
	 * never clashes with itself.
	 */
	MocktestInstances findFirstByMocktestTitleAndTemplateIdAndInstanceIdNot(String instanceName, Integer templateId, Integer instanceId);

	MocktestInstances findFirstByInstanceId(Integer instanceId);

	/**
	 * Bulk update that sets noOfQuestion to the live count of question rows for the instance; for
	 * example, three rows with mocktestInstanceId 12 store 3 on instance 12. Run it after
	 * questions are added or removed, and reload any instance already loaded, because the update
	 * skips the persistence context.
	 */
	@Modifying
	@Transactional
	@Query("Update MocktestInstances a SET a.noOfQuestion=(SELECT count(id) FROM MocktestInstanceQuestions b WHERE b.mocktestInstanceId=:instanceId) WHERE a.instanceId=:instanceId")
	void updateNoOfQuestionCreated(@Param("instanceId")Integer instanceId);

	@Modifying
	@Transactional
	void deleteByMocktestMngtId(Integer mocktestMngtId);
}
