/*
 * Finds parents by login token, mobile or email, with variants that skip one parent id, and
 * deletes a parent by parent id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Parents;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface ParentsRepository extends JpaRepository<Parents,Long>
{
	Parents findByLoginToken(String loginToken);

	Parents findByMobile(String mobileNumber);

	/**
	 * Excluding parentId lets a parent keep its own mobile number; only another parent holding the
	 * number is returned, otherwise null.
	 */
	Parents findByMobileAndParentIdNot(String mobileNumber,Integer parentId);

	Parents findByEmailId(String emailId);

	/**
	 * Same exclusion rule as the mobile check, applied to emailId.
	 */
	Parents findByEmailIdAndParentIdNot(String emailId,Integer parentId);

	@Transactional
	@Modifying
	void deleteByParentId(Integer parentIds);
}
