/*
 * Spring Data JPA repository for hidden-content rows; its only method is a transactional delete
 * keyed on content and template.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopicContentHidden;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TopicContentHiddenRepository extends JpaRepository<TopicContentHidden, Long> {

    @Transactional
    @Modifying
    void deleteByContentIdAndTemplateId(Integer contentId, Integer templateId);
}
