/*
 * Saves the marks for one answered question and updates the test summary for the same session.
 * doExecute requires marks, testSession and questionId. It then writes the answer row through
 * tdRepoObj and the summary through tsRepoObj, taking the finishing update when finishTest is 1.
 * The response reads "success" only after both writes and the commit.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdateMarksTestService {

	private static final Logger logger = Logger.getLogger(UpdateMarksTestService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private StudentsTestDetailsRepository tdRepoObj;

	@Autowired
	private StudentsTestSummaryRepository tsRepoObj;

	/**
	 * Returns "failed" / "Internal Server Error" unless both repository writes and the commit
	 * complete.
	 */
	public Object doExecute(RequestBeanTestDetail objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;

		try {

			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			entityManager = entityManagerFactory.createEntityManager();
			// Begin transaction
			entityManager.getTransaction().begin();

			logger.info("TestSession: " + objBean.getTestSession());
			logger.info("QuestionId: " + objBean.getQuestionId());
			logger.info("FinishTest: " + objBean.getFinishTest());

			// correctResponse is not required and is passed through even when null.
			if (objBean.getMarks() == null || objBean.getTestSession() == null || objBean.getQuestionId() == null) {
				logger.info("Mandatory fields are not available");
				entityManager.getTransaction().rollback();
				entityManager.close();
				return responseObj;
			}

			// Runs before the summary update, so the summary step sees the answer marks already
			// saved for this session.
			tdRepoObj.updateMarks(objBean.getCorrectResponse(), objBean.getMarks(), objBean.getTestSession(),
					objBean.getQuestionId());

			// Only the value 1 takes the finishing update. A null or any other value takes the
			// plain summary update.
			if (objBean.getFinishTest() != null && objBean.getFinishTest() == 1) {

				tsRepoObj.updateMarksFinished(objBean.getTestSession());

			} else {

				tsRepoObj.updateMarks(objBean.getTestSession());
			}

			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {

			// On failure the response keeps its "failed" text. Cleanup is left to General.release,
			// since the commit and close above are skipped.
			e.printStackTrace();
			General.release(entityManager);
		}

		return responseObj;
	}

}
