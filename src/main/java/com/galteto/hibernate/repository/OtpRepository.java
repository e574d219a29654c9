/*
 * Looks up one-time-password rows by key, alone or together with the value, and deletes them by
 * Integer id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Otp;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface OtpRepository extends JpaRepository<Otp,Long>
{
	/**
	 * Key and value must both match, so a wrong value or an unknown key returns null.
	 */
	Otp findFirstByOtpKeyAndOtpVal(String otpKey, Integer otpVal);

	Otp findFirstByOtpKey(String otpKey);

	@Transactional
	@Modifying
	void deleteById(Integer id);
}
