/*
 * Reads and prunes invitation rows: lookup by token, counts of pending ('New') invitations sent to
 * one teacher or one student, and a bulk purge of every invitation that is no longer pending.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Invitations;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface InvitationsRepository extends JpaRepository<Invitations,Long>
{

	Invitations findByToken(String token);

	/**
	 * Positional ?1 binds teacherId to tid, and only rows with status 'New' and invitedTo
	 * 'Teacher' are counted.
	 */
	@Query("SELECT COUNT(a.id) FROM Invitations a WHERE a.status='New' AND a.invitedTo='Teacher' AND a.tid=?1 ")
	Integer countForTeacher(Integer teacherId);

	@Query("SELECT COUNT(a.id) FROM Invitations a WHERE a.status='New' AND a.invitedTo='Student' AND a.sid=?1 ")
	Integer countForStudent(Integer studentId);

	/**
	 * Bulk JPQL delete that bypasses entities already loaded in the session and returns the number
	 * of rows removed.
	 */
	@Transactional
	@Modifying
	@Query("DELETE FROM Invitations WHERE status!='New' ")
	Integer delete();
}
