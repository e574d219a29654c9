/*
 * Creates a new KeywordContent row from a request and saves it through the injected repository,
 * optionally storing an uploaded file and pointing the row's URL at it. A null content name
 * returns "failed" before anything is opened. Otherwise the method copies the request fields and
 * stamps the modifier from the AdminUsers carried in the request's obj. It picks the content URL
 * from the description or the request URL, and for source "File" it replaces that URL with the
 * uploaded file's virtual URL. It then saves, sets "success" and commits, and the finally block
 * releases the EntityManager. Exceptions are caught and the current response is returned.
 */
package com.galteto.keyword_contents.core;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.KeywordContent;
import com.galteto.hibernate.repository.KeywordContentRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class KeywordContentCreationService
{
    private static final Logger logger = Logger.getLogger(KeywordContentCreationService.class);

    @Autowired
    EntityManagerFactory entityManagerFactory;

    @Autowired
    private KeywordContentRepository contRepo;

    @Autowired
    private Environment env;

    public Object execute(RequestKeywordContent objBean) throws ChangeSetPersister.NotFoundException
    {
        ResponsePojo responseObj = new ResponsePojo();
        try
        {
            responseObj.setResponseTxt("failed");

            logger.info("KeywordId >> "+objBean.getKeywordId());
            logger.info("KeywordName >> "+objBean.getKeywordName());
            logger.info("ContentName >> "+objBean.getContentName());
            logger.info("ContentUrl >> "+objBean.getContentUrl());
            logger.info("Description >> "+objBean.getDescription());
            logger.info("ContentType >> "+objBean.getContentType());
            logger.info("Source >> "+objBean.getSource());
            logger.info("Sequence >> "+objBean.getSequence());
            logger.info("Country >> "+objBean.getCountry());
            logger.info("GradeId >> "+objBean.getGradeId());
            logger.info("GradeName >> "+objBean.getGradeName());
            logger.info("Language >> "+objBean.getLanguage());

            // Content name is the only field checked up front; without it no EntityManager is
            // opened, nothing is saved, and the response stays "failed".
            if (objBean.getContentName()==null)
            {
                return responseObj;
            }

            General gen = new General();
            MakeDate dateObj = new MakeDate();
            // The request's generic obj must hold the acting AdminUsers; any other type fails this
            // cast before an EntityManager exists, and the outer catch returns "failed".
            AdminUsers adminObj =(AdminUsers) objBean.getObj();

            EntityManager entityManager = entityManagerFactory.createEntityManager();
            EntityTransaction entityTransaction = entityManager.getTransaction();
            // The inner try starts after begin(), so its finally releases the manager for every
            // failure from building the entity through commit.
            entityTransaction.begin();
            try
            {

            KeywordContent saveObj = new KeywordContent();

            saveObj.setKeywordId(objBean.getKeywordId());
            saveObj.setKeywordName(objBean.getKeywordName());
            saveObj.setContentName(objBean.getContentName());
            saveObj.setDescription(objBean.getDescription());
            saveObj.setGradeId(objBean.getGradeId());
            saveObj.setGradeName(objBean.getGradeName());
            saveObj.setContentType(objBean.getContentType());
            saveObj.setSource(objBean.getSource());
            saveObj.setLanguage(objBean.getLanguage());

            saveObj.setCountry(objBean.getCountry());
            saveObj.setContentType(objBean.getContentType());
            saveObj.setSource(objBean.getSource());
            saveObj.setCountry(objBean.getCountry());
            saveObj.setGradeId(objBean.getGradeId());
            saveObj.setGradeName(objBean.getGradeName());
            saveObj.setLanguage(objBean.getLanguage());
            saveObj.setHidden(objBean.getHidden());

            saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());
            saveObj.setModifiedBy(adminObj.getFullName());

            // A null sequence is stored as 0 rather than left null.
            if (objBean.getSequence() != null)
                saveObj.setSequence(objBean.getSequence());
            else
                saveObj.setSequence(0);

            // The random UUID's 32 hex characters with dashes stripped; used only to make the
            // upload name below unique.
            String fileNamePostFix = UUID.randomUUID().toString().replaceAll("-","");

            // A non-empty description wins and the URL is blanked. For example, description
            // "Intro" with URL "u" stores URL "", while description "" (or null) stores "u".
            if (objBean.getDescription()!=null && objBean.getDescription().length()>0)
            {
                saveObj.setContentUrl("");
            }
            else
            {
                saveObj.setContentUrl(objBean.getContentUrl());
            }

            // Only the exact, case-sensitive source "File" takes this path; a successful upload
            // overrides the URL chosen above, and no file or an empty upload result leaves that
            // URL in place.
            if (objBean.getSource()!=null && objBean.getSource().equals("File"))
            {
                if (objBean.getUploadedFile() != null && objBean.getUploadedFile().size() > 0 && objBean.getContentName() != null && objBean.getContentName().length() > 0)
                {

                    // Rename target is "keycont-" plus the UUID hex plus the value of
                    // getRandomNumber(12, 99999), handed to the upload helper together with the
                    // absolutePathContent folder.
                    String renameFile = "keycont-" + fileNamePostFix + gen.getRandomNumber(12, 99999);

                    List<String> uploadedFiles = gen.uploadMultipleSpringFiles(objBean.getUploadedFile(), env.getProperty("absolutePathContent"), renameFile);
                    if (uploadedFiles != null && uploadedFiles.size() > 0)
                    {
                        // Only the first uploaded entry is used; its text before the first "#####"
                        // is the stored file name, published as virtualUrlContent + "/" + name.
                        // For example, "a.pdf#####x" yields "a.pdf".
                        String[] uploadedFileArr = uploadedFiles.get(0).split("#####");
                        if (uploadedFileArr[0] != null)
                        {
                            logger.info("ContentFile >> " + uploadedFileArr[0]);
                            saveObj.setContentUrl(env.getProperty("virtualUrlContent") + "/" + uploadedFileArr[0]);
                        }
                    }
                }
            }
            // Persisted through the repository, not through the EntityManager opened above.
            contRepo.save(saveObj);
            responseObj.setResponseTxt("success");

            entityTransaction.commit();
            }
            finally
            {
                General.release(entityManager);
            }
        }
        catch (Exception e)
        {
            e.getStackTrace();
        }
        return responseObj;
    }
}
