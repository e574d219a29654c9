/*
 * Finds the first partner whose promoCode matches the given string, or null when none does.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Partners;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PartnersRepository extends JpaRepository<Partners,Long>
{
	Partners findFirstByPromoCode(String promoCode);
}
