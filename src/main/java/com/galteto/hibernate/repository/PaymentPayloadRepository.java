/*
 * Stores payment payloads with the inherited CRUD methods and redeclares deleteById(Long) so that
 * the delete carries @Transactional and @Modifying.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.PaymentPayload;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface PaymentPayloadRepository extends JpaRepository<PaymentPayload,Long>
{

	/**
	 * Overrides the inherited Long-keyed delete instead of adding an Integer overload.
	 */
	@Override
	@Transactional
	@Modifying
	void deleteById(Long aLong);
}
