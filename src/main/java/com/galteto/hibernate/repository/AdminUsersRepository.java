/*
 * Spring Data repository for AdminUsers rows, whose query methods are generated at startup from
 * their names or from the attached JPQL.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.AdminUsers;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface AdminUsersRepository extends JpaRepository<AdminUsers, Long> {

    AdminUsers findByEmailId(String email);

    /**
     * Bulk JPQL update that rewrites roleName and privileges on every admin user holding roleId,
     * without going through loaded entities.
     */
    @Transactional
    @Modifying
    @Query("UPDATE AdminUsers SET roleName=:roleName,privileges=:privileges where roleId=:roleId")
    void updateRoleName(@Param("roleId")Integer roleId, @Param("roleName")String roleName, @Param("privileges")String privileges);

    @Transactional
    @Modifying
    void deleteById(Integer id);

}
