/*
 * Stores cached strings in the single st_cache row with id 1, writing each column through a MySQL
 * upsert.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Cache;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CacheRepository extends JpaRepository<Cache, Long> {

    Cache findById(Integer id);

    /**
     * ON DUPLICATE KEY UPDATE inserts row 1 when it is absent and otherwise changes only
     * full_treeview, leaving keyword_list as it was.
     */
    @Transactional
    @Modifying
    @Query(value="INSERT INTO st_cache (id, full_treeview) VALUES(1, :fullTreeview) ON DUPLICATE KEY UPDATE full_treeview=:fullTreeview", nativeQuery = true)
    void updateFullTreeview(@Param("fullTreeview") String fullTreeview);

    /**
     * Same upsert for keyword_list; a first insert through either method leaves the other column
     * at its database default.
     */
    @Transactional
    @Modifying
    @Query(value="INSERT INTO st_cache (id, keyword_list) VALUES(1, :keywordList) ON DUPLICATE KEY UPDATE keyword_list=:keywordList", nativeQuery = true)
    void updateKeywordList(@Param("keywordList") String keywordList);

}
