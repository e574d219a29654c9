/*
 * Spring Data JPA repository for teacher rows. It looks teachers up by id, login id, email or
 * mobile, and checks a school, login id and login token together. It also offers a school-wide
 * delete and a bulk rename of the school name stored on each teacher.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Teachers;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TeachersRepository extends JpaRepository<Teachers, Long> {


    Teachers findById(Integer teacherId);

    /**
     * Spring Data's method-name parsing ignores the word Id between get and By, so these getIdBy
     * methods return the whole Teachers entity, not just its id.
     */
    Teachers getIdByLoginId(String loginid);

    /**
     * A teacher matches when any one of the three values matches. Because the return type is a
     * single entity, more than one match raises an exception instead of picking one.
     */
    Teachers getIdByLoginIdOrEmailIdOrMobile(String loginid, String emailId, String mobile);

    Teachers getIdByLoginIdAndIdNot(String loginId, Integer id);

    Teachers findByEmailId(String emailId);

    Teachers findByMobile(String mobile);

    Teachers findByEmailIdAndIdNot(String emailId, Integer id);

    /**
     * Returns null unless one teacher holds all three values at once.
     */
    Teachers getIdBySchoolIdAndLoginIdAndLoginToken(Integer schoolId, String loginId, String loginToken);

    @Transactional
    @Modifying
    void deleteBySchoolId(Integer schoolId);

    @Modifying
    @Transactional
    @Query("Update Teachers SET schoolName=:schoolName WHERE schoolId=:schoolId")
    void updateSchoolName(@Param("schoolName") String schoolname,@Param("schoolId") Integer schoolId);
}
