/*
 * Spring Data repository for Filez rows, with Integer-keyed find and delete methods beside the
 * inherited Long-keyed ones.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Filez;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface FilezRepository extends JpaRepository<Filez, Long> {

    Filez findById(Integer imageId);

    @Transactional
    @Modifying
    void deleteById(Integer imageId);
    
}
