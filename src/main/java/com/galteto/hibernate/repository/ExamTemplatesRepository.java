/*
 * Spring Data repository for exam templates, found by templateId or title, with the TemplateIdNot
 * form skipping the given id; each returns the first match or null.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.ExamTemplates;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ExamTemplatesRepository extends JpaRepository<ExamTemplates, Long> {

    ExamTemplates findFirstByTemplateId(Integer id);

    ExamTemplates findFirstByTemplateTitle(String templateTitle);

    ExamTemplates findFirstByTemplateTitleAndTemplateIdNot(String templateTitle, Integer id);

}
