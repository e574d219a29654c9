package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.PaymentTransaction;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Only the inherited CRUD methods, keyed by Long.
 */
@Repository
public interface PaymentTransactionRepository extends JpaRepository<PaymentTransaction,Long>
{

}
