/*
 * Looks up the first mobile app version row for an OS type; no ordering is given, so which of
 * several matches is returned is unspecified.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.MobileAppVersion;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MobileAppVersionRepository extends JpaRepository<MobileAppVersion,Long>
{
	MobileAppVersion findFirstByOsType(String osType);
}
