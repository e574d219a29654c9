/*
 * Spring Data JPA repository for SelftestOptionsObjective, adding id and template-title lookups.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.SelftestOptionsObjective;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SelftestOptionsObjectiveRepository extends JpaRepository<SelftestOptionsObjective, Long> {

    SelftestOptionsObjective findFirstById(Integer id);

    SelftestOptionsObjective findFirstByTemplateTitle(String templateTitle);
    /**
     * Finds a row with this title other than the given id; null means no other row uses it.
     */
    SelftestOptionsObjective findFirstByTemplateTitleAndIdNot(String templateTitle, Integer id);
}
