/*
 * Spring Data repository for objective exam limits, found by id or title; the IdNot form finds a
 * row with the same title other than the given id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.ExamLimitsObjective;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ExamLimitsObjectiveRepository extends JpaRepository<ExamLimitsObjective, Long> {

    ExamLimitsObjective findFirstById(Integer id);

    ExamLimitsObjective findFirstByTemplateTitle(String templateTitle);

    ExamLimitsObjective findFirstByTemplateTitleAndIdNot(String templateTitle, Integer id);
    
}
