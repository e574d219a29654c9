/*
 * Spring Data repository for subjective exam limits, found by id or title; the IdNot form finds a
 * row with the same title other than the given id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.ExamLimitsSubjective;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ExamLimitsSubjectiveRepository extends JpaRepository<ExamLimitsSubjective, Long> {

    ExamLimitsSubjective findFirstById(Integer id);

    ExamLimitsSubjective findFirstByTemplateTitle(String templateTitle);

    ExamLimitsSubjective findFirstByTemplateTitleAndIdNot(String templateTitle, Integer id);
    
}
