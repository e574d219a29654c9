/*
 * Maps question types to templates: lists a template's types, finds one template and type pairing
 * with a variant that excludes a row id, and deletes pairings by template or by row id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.QtTemplateQuestionTypes;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface QtTemplateQuestionTypesRepository extends JpaRepository<QtTemplateQuestionTypes,Long>
{
	List<QtTemplateQuestionTypes> findByTemplateId(Integer templateId);

	QtTemplateQuestionTypes findFirstByTemplateIdAndQuestionTypeId(Integer templateId, Integer typeId);

	/**
	 * Finds another row that pairs the same template and type; excluding id keeps a row from
	 * matching itself, so editing row 9 only finds rows other than 9.
	 */
	QtTemplateQuestionTypes findFirstByTemplateIdAndQuestionTypeIdAndIdNot(Integer templateId, Integer typeId, Integer id);

	/**
	 * Removes every question-type row of the template.
	 */
	@Transactional
	@Modifying
	void deleteByTemplateId(Integer templateId);

	@Transactional
	@Modifying
	void deleteById(Integer id);
}
