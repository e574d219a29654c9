/*
 * Spring Data repository for admin roles, with lookups by name and id and a derived delete by role
 * id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.AdminUsersRoles;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface AdminUsersRolesRepository extends JpaRepository<AdminUsersRoles, Long> {

    /**
     * Despite the get prefix, returns the whole role entity matched on roleName, or null.
     */
    AdminUsersRoles getRoleIdByRoleName(String roleName);

    AdminUsersRoles findByRoleId(Integer id);

    @Transactional
    @Modifying
    void deleteByRoleId(Integer roleId);

}
