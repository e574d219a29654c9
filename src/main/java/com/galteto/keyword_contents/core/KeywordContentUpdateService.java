/*
 * Updates an existing KeywordContent row in place from a request and reconciles its URL,
 * description and stored file with the new source value. The row is loaded as a managed entity, so
 * setter changes are written when the transaction commits, with no save call. Source "URL" takes
 * the request URL and clears the description. Source "Text" keeps the description, deletes the
 * previous file if it lies inside the content folder, and clears the URL. Source "File" with a new
 * upload stores the file, points the URL at it, clears the description and then deletes the
 * previous file. Failures are logged, and the EntityManager is released in the finally block on
 * every path.
 */
package com.galteto.keyword_contents.core;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.KeywordContent;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class KeywordContentUpdateService
{
    private static final Logger logger = Logger.getLogger(KeywordContentUpdateService.class);

    @Autowired
    EntityManagerFactory entityManagerFactory;

    @Autowired
    private Environment env;

    public Object execute(RequestKeywordContent objBean)
    {
        ResponsePojo responseObj = new ResponsePojo();
        // Declared outside the try so the finally can release it on every path; a failure before
        // creation hands release a null.
        EntityManager entityManager = null;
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

            General gen = new General();
            MakeDate dateObj = new MakeDate();
            // Must be the acting AdminUsers; the cast happens before any EntityManager is opened.
            AdminUsers adminObj =(AdminUsers) objBean.getObj();

            String fileNamePostFix = UUID.randomUUID().toString().replaceAll("-","");

            entityManager = entityManagerFactory.createEntityManager();
            EntityTransaction entityTransaction = entityManager.getTransaction();
            entityTransaction.begin();

            // A managed entity, so the setters below are flushed at commit. An id with no row
            // makes find return null, the first setter then throws, and the catch logs it and
            // returns "failed".
            KeywordContent saveObj = entityManager.find(KeywordContent.class, objBean.getId());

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

            // At most one branch runs, chosen by the exact, case-sensitive source value; any other
            // value or null keeps the previously stored URL and the description as sent.
            if (objBean.getSource()!=null && objBean.getSource().equals("URL"))
            {
                saveObj.setContentUrl(objBean.getContentUrl());
                // Overrides the description copied above, so a URL entry keeps no text.
                saveObj.setDescription("");
                if (objBean.getSource()!=null && objBean.getSource().equals("File"))
                {
                    if (objBean.getCurrentFile() != null && objBean.getCurrentFile().length() > 0 && isInsideFolder(env.getProperty("absolutePathContent"), objBean.getCurrentFile()))
                    {
                        gen.deleteFile(env.getProperty("absolutePathContent")+objBean.getCurrentFile());
                    }
                }
            }
            else if (objBean.getSource()!=null && objBean.getSource().equals("Text"))
            {
                saveObj.setDescription(objBean.getDescription());

                if (objBean.getSource()!=null && (objBean.getSource().equals("Text") || objBean.getSource().equals("File")) )
                {
                    // currentFile names the entry's previous file; it is deleted only if it is
                    // non-empty and its joined path resolves inside the content folder.
                    if (objBean.getCurrentFile() != null && objBean.getCurrentFile().length() > 0 && isInsideFolder(env.getProperty("absolutePathContent"), objBean.getCurrentFile()))
                    {
                        gen.deleteFile(env.getProperty("absolutePathContent") + objBean.getCurrentFile());
                    }
                }
                // Text entries keep no URL.
                saveObj.setContentUrl("");
            }
            else if (objBean.getSource()!=null && objBean.getSource().equals("File"))
            {
                // Without a new upload or a content name, the File branch changes nothing: the
                // stored URL and the previous file both stay as they were.
                if (objBean.getUploadedFile() != null && objBean.getUploadedFile().size() > 0 && objBean.getContentName() != null && objBean.getContentName().length() > 0)
                {

                    // Same naming scheme as on creation: "keycont-" plus the UUID hex plus the
                    // value of getRandomNumber(12, 99999).
                    String renameFile = "keycont-" + fileNamePostFix + gen.getRandomNumber(12, 99999);

                    List<String> uploadedFiles = gen.uploadMultipleSpringFiles(objBean.getUploadedFile(), env.getProperty("absolutePathContent"), renameFile);
                    if (uploadedFiles != null && uploadedFiles.size() > 0)
                    {
                        // Only the first entry is used; its text before "#####" is the stored
                        // name, so for example "b.pdf#####y" publishes virtualUrlContent +
                        // "/b.pdf".
                        String[] uploadedFileArr = uploadedFiles.get(0).split("#####");
                        if (uploadedFileArr[0] != null)
                        {
                            logger.info("ContentFile >> " + uploadedFileArr[0]);
                            saveObj.setContentUrl(env.getProperty("virtualUrlContent") + "/" + uploadedFileArr[0]);
                            saveObj.setDescription("");

                            // delete file
                            if (objBean.getSource()!=null && objBean.getSource().equals("File"))
                            {
                                // The old file is deleted only after the new one is stored and the
                                // URL switched, so an upload that returns nothing leaves the
                                // previous file in place.
                                if (objBean.getCurrentFile() != null && objBean.getCurrentFile().length() > 0 && isInsideFolder(env.getProperty("absolutePathContent"), objBean.getCurrentFile()))
                                {
                                    gen.deleteFile(env.getProperty("absolutePathContent") + objBean.getCurrentFile());
                                }
                            }
                        }
                    }
                }
            }
            // Field changes reach the database only here; the file uploads and deletions above
            // happen outside this transaction.
            entityTransaction.commit();

            responseObj.setResponseTxt("success");
        }
        catch (Exception e)
        {
            // Logs the exception with its stack trace; the response keeps the "failed" text it
            // held.
            logger.error("Keyword content update failed", e);
        }
        finally
        {
            // Runs after success and failure alike, including a failure before the EntityManager
            // was assigned.
            General.release(entityManager);
        }
        return responseObj;
    }

    /**
     * Same containment test as in the delete service: the folder is the parent of base + "x", and
     * the normalized base + fileName must lie strictly below it. For example, base "/s/c/" with
     * "old.pdf" gives "/s/c/old.pdf", which is accepted, while "../x" gives "/s/x", which is
     * rejected. A malformed path returns false.
     */
    private static boolean isInsideFolder(String baseFolder, String fileName)
    {
        try
        {
            String base = String.valueOf(baseFolder);
            Path folder = Paths.get(base + "x").toAbsolutePath().normalize().getParent();
            Path target = Paths.get(base + fileName).toAbsolutePath().normalize();
            return folder != null && target.startsWith(folder) && !target.equals(folder);
        }
        catch (InvalidPathException e)
        {
            return false;
        }
    }
}
