/*
 * Spring Data repository for pack types, looked up by id or by title.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesPackTypes;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesPackTypesRepository extends JpaRepository<CoursesPackTypes, Long> {

    CoursesPackTypes findFirstByPackTypeId(Integer packTypeId);

    CoursesPackTypes findFirstByPackTypeTitle(String packTypeTitle);

    /**
     * Returns a pack type with this title other than packTypeId, or null.
     */
    CoursesPackTypes findFirstByPackTypeTitleAndPackTypeIdNot(String packTypeTitle, Integer packTypeId);

    /**
     * Excludes the row titled FREE; rows with a null title drop out as well, because a !=
     * comparison with null is never true in SQL.
     */
    @Query(value = "SELECT a FROM CoursesPackTypes a WHERE a.packTypeTitle!='FREE' ")
    List<CoursesPackTypes> findAllPaidPackTypes();

    @Transactional
    @Modifying
    void deleteByPackTypeId(Integer packTypeId);

}
