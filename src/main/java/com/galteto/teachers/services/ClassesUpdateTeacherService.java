/*
 * Changes the class name, course id and course title of one SchoolClasses row, looked up by
 * primary key inside a single transaction. The response text is "success" when the update runs
 * through and "failed" otherwise.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassesUpdateTeacherService{
        private static final Logger logger = Logger.getLogger(ClassesUpdateTeacherService.class);
    @Autowired EntityManagerFactory entityManagerFactory;
    @Autowired DataSource appDataSource;
    public Object execute(RequestBeanTeachers objBean){
        ResponsePojo responseListObj = new ResponsePojo();
        try {
            responseListObj.setResponseTxt("failed");
            logger.info("Id >> "+objBean.getId());
            logger.info("EmailId >> "+objBean.getEmailId());
            logger.info("ClassName >> "+objBean.getClassName());
            logger.info("Course Id >> "+objBean.getCourseId());
            logger.info("Course Title >> "+objBean.getCourseTitle());
            logger.info("Template Id >> "+objBean.getTemplateId());
            // Because && binds before ||, this returns early when the template id is null, or when
            // the id and the class name are both null.
            if(objBean.getId()== null && objBean.getClassName() == null || objBean.getTemplateId() == null ){
                return responseListObj;
            }
            EntityManager entityManager = entityManagerFactory.createEntityManager();
            try {
            entityManager.getTransaction().begin();
            // find returns a managed entity, so the setter calls below are written to the database
            // at commit without an explicit merge. If no row has this id, find returns null and
            // the next line throws, which leaves the text "failed".
            SchoolClasses findObj = entityManager.find(SchoolClasses.class, objBean.getId());
            findObj.setClassName(objBean.getClassName());
            findObj.setCourseId(objBean.getCourseId());
            findObj.setCourseTitle(objBean.getCourseTitle());
            responseListObj.setResponseTxt("success");
            entityManager.getTransaction().commit();
            } finally {
                // This runs whether the update succeeds or throws, so the entity manager is handed
                // to General.release on every path.
                General.release(entityManager);
            }
        } catch (Exception e){
          e.getStackTrace();
        }
        return responseListObj;
    }
}
