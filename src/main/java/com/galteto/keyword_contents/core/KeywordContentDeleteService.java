/*
 * Deletes one keyword content row by id and, for the sources "File" and "Text", also its stored
 * file in the absolutePathContent folder. At most one row is read for the id. If that row has a
 * URL, the last path segment is taken as the file name and checked with isInsideFolder before the
 * file is deleted. The row is then removed through the repository. The method commits, closes the
 * manager and reports "success", even when no row matched. Exceptions are caught and leave
 * "failed".
 */
package com.galteto.keyword_contents.core;

import com.galteto.hibernate.entity.KeywordContent;
import com.galteto.hibernate.repository.KeywordContentRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class KeywordContentDeleteService
{
    private static final Logger logger = Logger.getLogger(KeywordContentDeleteService.class);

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

            logger.info("Auto Id >> "+objBean.getId());

            EntityManager entityManager = entityManagerFactory.createEntityManager();
            EntityTransaction entityTransaction = entityManager.getTransaction();
            entityTransaction.begin();

            // At most one row is read (first result 0, max 1); an unknown id skips the whole
            // branch, yet the method still commits and reports success.
            TypedQuery<KeywordContent> query = entityManager.createQuery("from " + KeywordContent.class.getName() + " WHERE id=:id ", KeywordContent.class);
            query.setParameter("id", objBean.getId());
            query.setFirstResult(0);
            query.setMaxResults(1);

            List<?> resultListCat = query.getResultList();
            Iterator<?> iteratorCat = resultListCat.iterator();

            if (iteratorCat.hasNext())
            {
                KeywordContent myObj = (KeywordContent) iteratorCat.next();
                // File cleanup happens only for the sources "File" and "Text"; any other source,
                // or null, only has its row deleted.
                if (myObj.getSource()!=null && (myObj.getSource().equals("File") || myObj.getSource().equals("Text")))
                {
                    if (myObj.getContentUrl() != null && myObj.getContentUrl().length() > 0)
                    {
                        General gen = new General();
                        // The file name is the last "/"-separated segment of the stored URL; for
                        // example, ".../content/keycont-ab.pdf" gives "keycont-ab.pdf".
                        String[] urlArr = myObj.getContentUrl().split("/");
                        String fileName = urlArr[urlArr.length-1];
                        // The containment check and the deletion build the same
                        // absolutePathContent + fileName string, so what is checked is exactly
                        // what gets deleted.
                        if (isInsideFolder(env.getProperty("absolutePathContent"), fileName))
                        {
                            gen.deleteFile(env.getProperty("absolutePathContent") + fileName);
                        }
                    }
                }
                // The row is removed whether or not a file was deleted.
                contRepo.deleteById(objBean.getId());
            }

            // Commit and close run only on the success path; an exception before this point skips
            // both and leaves the response "failed".
            entityTransaction.commit();
            entityManager.close();
            responseObj.setResponseTxt("success");
        }
        catch (Exception e)
        {
            e.getStackTrace();
        }
        return responseObj;
    }

    /**
     * The folder is the parent of base + "x", so base "/d/c/" gives "/d/c", while base "/d/c"
     * gives "/d". The target is base + fileName made absolute and normalized, so ".." segments
     * collapse before startsWith compares whole path elements. For example, "/d/c/" with "../p"
     * gives "/d/p", which is rejected; a target equal to the folder is also rejected. A null base
     * becomes the text "null", and a malformed path returns false.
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
