/*
 * Counts the notifications currently live for a panel and deletes notifications by Integer id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Notifications;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface NotificationsRepository extends JpaRepository<Notifications,Long>
{
	/**
	 * Both bounds are inclusive: a status-1 row with start 10:00 and end 12:00 counts for NOW()
	 * from 10:00 through exactly 12:00, and not outside that window.
	 */
	@Query("SELECT COUNT(id) FROM Notifications WHERE status=1 and startDateTime<=NOW() and NOW()<=endDateTime and panel=?1 ")
	Integer countNotifications(String panel);

	@Transactional
	@Modifying
	void deleteById(Integer id);
}
