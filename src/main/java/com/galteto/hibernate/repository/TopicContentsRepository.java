/*
 * Spring Data JPA repository for topic contents, with a lookup by content name and a delete by
 * Integer id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopicContents;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TopicContentsRepository extends JpaRepository<TopicContents, Long> {

    /**
     * Returns the whole TopicContents entity despite the Id in the name, or null when no content
     * has this name.
     */
    TopicContents getIdByContentName(String contentName);

    @Transactional
    @Modifying
    void deleteById(Integer id);

}
