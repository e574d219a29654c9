/*
 * Spring Data repository for feedback types; its one added method returns every row sorted by
 * position, lowest first.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.FeedbackType;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FeedbackTypeRepository extends JpaRepository<FeedbackType, Long> {

    List<FeedbackType> findAllByOrderByPositionAsc();
    
}
