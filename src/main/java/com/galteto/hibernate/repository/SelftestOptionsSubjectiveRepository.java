/*
 * Spring Data JPA repository for SelftestOptionsSubjective, adding id and template-title lookups.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.SelftestOptionsSubjective;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SelftestOptionsSubjectiveRepository extends JpaRepository<SelftestOptionsSubjective, Long> {

    SelftestOptionsSubjective findFirstById(Integer id);

    SelftestOptionsSubjective findFirstByTemplateTitle(String templateTitle);
    /**
     * Finds a row with this title other than the given id; null means no other row uses it.
     */
    SelftestOptionsSubjective findFirstByTemplateTitleAndIdNot(String templateTitle, Integer id);
}
