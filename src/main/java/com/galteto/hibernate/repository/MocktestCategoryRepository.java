/*
 * Lists mocktest categories for a template and status, and finds name clashes within a template,
 * with a variant that ignores one category id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.MocktestCategory;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MocktestCategoryRepository extends JpaRepository<MocktestCategory,Long>
{
	List<MocktestCategory> findByTemplateIdAndStatus(Integer templateId,Integer status);

	MocktestCategory findFirstByCategoryNameAndTemplateId(String categoryName, Integer templateId);

	/**
	 * Finds another category with the same name in the template; because categoryId is excluded, a
	 * category compared with itself finds nothing (id 4 kept under its own name returns null).
	 */
	MocktestCategory findFirstByCategoryNameAndTemplateIdAndCategoryIdNot(String categoryName, Integer templateId, Integer categoryIdt);
}
