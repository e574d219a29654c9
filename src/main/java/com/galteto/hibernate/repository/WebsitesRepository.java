/*
 * Spring Data JPA repository for website entries. It looks entries up by URL or title, checks for
 * a URL clash while excluding one id, and deletes by Integer id in a transaction.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Websites;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface WebsitesRepository extends JpaRepository<Websites, Long> {

    Websites findFirstByWebUrl(String weburl);

    /**
     * Matches on either the title or the URL and returns the first hit, or null if neither is in
     * use.
     */
    Websites findFirstByTitleOrWebUrl(String contentTitle, String weburl);

    /**
     * Returns the whole Websites entity, not just its id; more than one row with this URL raises
     * an exception.
     */
    Websites findIdByWebUrl(String webUrl);

    /**
     * Returns null when no other entry uses this URL.
     */
    Websites findIdByWebUrlAndIdNot(String url, Integer id);

    @Transactional
    @Modifying
    void deleteById(Integer id);

}
