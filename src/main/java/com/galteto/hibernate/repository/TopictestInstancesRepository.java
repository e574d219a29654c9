/*
 * Spring Data JPA repository for topic test instances. It offers a title clash check that excludes
 * one instance, a listing by template and topic, a lookup by instance id, and a transactional
 * delete of every instance under one management id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopictestInstances;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TopictestInstancesRepository extends JpaRepository<TopictestInstances, Long> {

    /**
     * Returns null when no other instance has this title.
     */
    TopictestInstances findFirstByTopictestTitleAndInstanceIdNot(String title, Integer id);

    List<TopictestInstances> findByTemplateIdAndTopicId(Integer tempId, Integer topicId);

    TopictestInstances findFirstByInstanceId(Integer id);

    @Modifying
    @Transactional
    void deleteByTopictestMngtId(Integer id);
}
