/*
 * Prices one course pack for a student, applies an optional promo code, and then takes one of two
 * paths. When the final price is above zero, it stores a JSON payload under a new random token and
 * fills the response with the gateway fields and a request hash. When the price is zero or less,
 * it grants the pack directly by updating or creating the student's course row and recording a
 * zero-amount transaction. A single EntityManager transaction is opened before the promo lookup
 * and shared by both paths. The response starts as "failed" and turns "success" only after every
 * step has run.
 */
package com.galteto.students_panel.zpayments;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.entity.PaymentPayload;
import com.galteto.hibernate.entity.PaymentTransaction;
import com.galteto.hibernate.entity.Promocode;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.hibernate.repository.PaymentPayloadRepository;
import com.galteto.hibernate.repository.PaymentTransactionRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.util.StudentsCoursesUtilService;
import com.galteto.services.utilz.BeanReqCalculateDaysCost;
import com.galteto.services.utilz.CalculateCostService;
import com.galteto.students_panel.beans.PayloadBean;
import com.galteto.students_panel.beans.PaymentTokenResponseBean;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.students_prelogin.beans.SelectedCoursePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentTokenGenerateMPrizService {
	private static final Logger logger = Logger.getLogger(PaymentTokenGenerateMPrizService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;

	@Autowired
	private PaymentPayloadRepository sppRepo;

	@Autowired
	private CoursesPackagesRepository corsRepo;

	@Autowired
	private StudentsCoursesRepository pscRepo;

	@Autowired
	private PaymentTransactionRepository sptRepo;
	
	@Autowired
	private StudentsCoursesUtilService scutil;
	
	@Autowired
	private CoursesRatesRepository rateRepo;

	@Autowired
	private CalculateCostService calObj;

	@Autowired
	private CoursesExamTemplateRepository corsTmpRepo;

	/**
	 * Expects courseId, packId and obj (the student as StudentsDetails) on the request; webUrl and
	 * promoCode are optional, and courseTitle, studentName and email feed the payload and hash.
	 * The same bean is returned on every path, never null.
	 */
	public Object execute(RequestStudentPanel objBean) {
		PaymentTokenResponseBean responseBeanObj = new PaymentTokenResponseBean();
		EntityManager entityManager = null;
		try {
			// Set first so every early return and the catch path hand back "failed".
			responseBeanObj.setResponseTxt("failed");
			logger.info(new StringBuilder("PackId: ").append(objBean.getPackId()).toString());
			logger.info(new StringBuilder("courseId: ").append(objBean.getCourseId()).toString());
			logger.info(new StringBuilder("webUrl: ").append(objBean.getWebUrl()).toString());
			logger.info(new StringBuilder("PromoCode: ").append(objBean.getPromoCode()).toString());

			// Missing ids fail before any lookup or database work.
			if (objBean.getCourseId() == null || objBean.getPackId() == null)
				return responseBeanObj;

			StudentsDetails stuObj = (StudentsDetails) objBean.getObj();
			if (stuObj == null) {
				logger.info("Return: Student details is invalid");
				return responseBeanObj;
			}

			logger.info(new StringBuilder("Action Done By Student ID >> ").append(stuObj.getStudentId()).toString());

			MakeDate dateObj = new MakeDate();

			CoursesPackages myPack = corsRepo.findFirstByPackId(objBean.getPackId());
			if (myPack == null) {
				logger.info("Return: Pack id is invalid");
				return responseBeanObj;
			}
			// Comparing the String forms lets ids held in different numeric types match, e.g. a
			// Long 5 and an Integer 5 both give "5"; a null pack course id becomes "null" and
			// fails.
			if (!String.valueOf(myPack.getCourseId()).equals(String.valueOf(objBean.getCourseId()))) {
				logger.info("Return: Pack id does not belong to course");
				return responseBeanObj;
			}

			// calculatin sale price
			logger.info("******** Calcuate Sale Price ***********************************");
			// Stays empty when the pack has neither a fixed date nor a positive duration; the
			// price then also stays 0 and the request takes the free path.
			String validTillDate = "";
			double calculatedAmount = 0;

			// With validity type 1 and a date set, the price comes from the course's week, month
			// and year rates over the days from today to that date, e.g. a pack ending 45 days
			// from now is priced by calObj.saleAmount for 45 days. A missing rate row throws at
			// the first getter and ends in the catch, returning "failed".
			if (myPack.getValidityType() != null && myPack.getValidityType().equals(1)
					&& myPack.getValidityDate() != null) {

				validTillDate = dateObj.dateToString(myPack.getValidityDate(), "dd-MM-yyyy");

				Integer validityDuration = dateObj.getDaysBetweenDates(new Date(), myPack.getValidityDate());
				CoursesRates rateObj = rateRepo.findFirstByCourseIdAndPackTypeId(objBean.getCourseId(),
						myPack.getPackTypeId());

				BeanReqCalculateDaysCost objjBean = new BeanReqCalculateDaysCost();
				objjBean.setCalcuateForDays(validityDuration);
				objjBean.setWeekRate(rateObj.getWeekRate().doubleValue());
				objjBean.setMonthRate(rateObj.getMonthRate().doubleValue());
				objjBean.setYearRate(rateObj.getYearRate().doubleValue());
				calculatedAmount = calObj.saleAmount(objjBean);
			} else if (myPack.getValidityDuration() != null && myPack.getValidityDuration() > 0) {
				calculatedAmount = myPack.getSalePrice().doubleValue();
				Date datte = dateObj.getAfterDaysDate(myPack.getValidityDuration(), "dd-MM-yyyy");
				if (datte != null) {
					validTillDate = dateObj.dateToString(datte, "dd-MM-yyyy");
				}
			}

			logger.info(new StringBuilder("Calculated Sale Price: ").append(calculatedAmount).toString());

			// new BigDecimal(double) keeps the exact binary value of the double; the scale is only
			// fixed later, when the amount is formatted.
			BigDecimal salePrice = new BigDecimal(calculatedAmount);

			Boolean promoCodeApplied = Boolean.valueOf(false);

			// The transaction begins before the promo query and stays open; the free-update path
			// commits it after its changes, and the isActive check at the end commits whatever is
			// still open.
			entityManager = this.entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			logger.info("***********************************************************");
			logger.info("PROMO CODE START");
			logger.info("***********************************************************");
			logger.info(new StringBuilder("webUrl: ").append(objBean.getWebUrl()).toString());
			logger.info(new StringBuilder("PromoCode: ").append(objBean.getPromoCode()).toString());
			// The promo lookup needs both a code and a webUrl. A code only matches for the same
			// website, between its start and end dates, with status 1 and a positive discount, and
			// at most one row is read.
			if ((objBean.getPromoCode() != null) && (objBean.getPromoCode().length() > 0)
					&& (objBean.getWebUrl() != null) && (objBean.getWebUrl().length() > 0)) {

				TypedQuery<Promocode> query = entityManager
						.createQuery(new StringBuilder().append("from ").append(Promocode.class.getName())
								.append(" WHERE discount>0 AND CURDATE()>=startDate AND CURDATE()<=endDate AND status=1 AND webUrl=:webUrl AND code=:code  ")
								.toString(), Promocode.class);

				query.setParameter("webUrl", objBean.getWebUrl());
				query.setParameter("code", objBean.getPromoCode());
				query.setFirstResult(0);
				query.setMaxResults(1);
				@SuppressWarnings("unchecked")
				List<Promocode> resultList = query.getResultList();

				for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
					Promocode myObj = (Promocode) iterator.next();
					logger.info(new StringBuilder("Valid Code: ").append(objBean.getPromoCode()).toString());

					BigDecimal amount = new BigDecimal(0);

					// A "Percent" code takes that percentage off, using only the int part of the
					// discount: with a price of 1000 and a discount of 10, 10/100 = 0.1, times
					// 1000 gives 100, leaving 900.
					if ("Percent".equals(myObj.getDiscountType()) && myObj.getDiscount().intValue() > 0 && salePrice.compareTo(new BigDecimal(0)) == 1) {

						BigDecimal discountedAmount = new BigDecimal(myObj.getDiscount().intValue()).divide(new BigDecimal(100)).multiply(salePrice);
						logger.info(new StringBuilder("DiscountedAmount: ").append(discountedAmount).toString());
						amount = salePrice.subtract(discountedAmount);
						logger.info(new StringBuilder("Amount: ").append(amount).toString());

						promoCodeApplied = Boolean.valueOf(true);
					} else if (myObj.getDiscount().intValue() > 0 && salePrice.compareTo(new BigDecimal(0)) == 1
							&& myObj.getDiscount() != null && 
							salePrice.compareTo(new BigDecimal(myObj.getDiscount().intValue())) == 1) {

						// Any other type is a fixed deduction, applied only when the price is
						// above it: 1000 with a discount of 150 leaves 850.
						amount = salePrice.subtract(new BigDecimal(myObj.getDiscount().intValue()));
						logger.info(new StringBuilder("Fixed Amount: ").append(amount).toString());

						promoCodeApplied = Boolean.valueOf(true);
					}

					logger.info(new StringBuilder("Final Calculated Amount: ").append(amount).toString());
					// If neither branch applied, amount is still 0, so the price becomes 0 and the
					// free path runs; e.g. a fixed discount of 1200 on a price of 1000.
					salePrice = amount;
				}
			}

			logger.info("***********************************************************");
			logger.info("PROMO CODE END");
			logger.info("***********************************************************");

			logger.info(new StringBuilder("Payment Gateway Amount: ").append(salePrice).toString());
			// Only a strictly positive price goes to the gateway; zero and anything below it go to
			// the free grant.
			if (new BigDecimal(0).compareTo(salePrice) == -1) {

				General gen = new General();
				// The token is the UUID's hex digits with the hyphens removed, followed by a
				// number from gen.getRandomNumber. It keys the stored payload and is returned in
				// the response and in the hash.
				String token = UUID.randomUUID().toString();
				token = new StringBuilder(String.valueOf(token.replaceAll("-", "")))
						.append(gen.getRandomNumber(111002, 999102)).toString();

				// create Pojo for payload
				PayloadBean pb = new PayloadBean();
				// Pack fields come from the database row rather than the request; only courseTitle
				// is taken from the caller.
				pb.setCourseId(myPack.getCourseId());
				pb.setPackTypeId(myPack.getPackTypeId());
				pb.setPackTypeTitle(myPack.getPackTypeTitle());
				pb.setCourseTitle(objBean.getCourseTitle());
				pb.setStudentId(stuObj.getStudentId());
				pb.setStudentName(stuObj.getStudentName());
				pb.setValidTillDate(validTillDate);
				// Rounded to two places, then trailing zeros are dropped and the value is written
				// without an exponent: 499.499 gives "499.5", and 500.00 gives "500".
				String payableAmountX = salePrice.setScale(2 , RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
				pb.setAmount(payableAmountX);
				// The code is stored only when one of the discount branches actually changed the
				// price.
				if (Boolean.TRUE.equals(promoCodeApplied)) {
					pb.setPromoCode(objBean.getPromoCode());
				}

				// convert pojo to Json
				Gson gson = new Gson();

				PaymentPayload saveObj = new PaymentPayload();
				saveObj.setPayload(gson.toJson(pb));
				saveObj.setToken(token);
				saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());
				// Saved before the response is filled, so a failed save leaves no token in the
				// returned bean.
				sppRepo.save(saveObj);
				
				String merchantKey = "YOUR_MERCHANT_KEY";
				String merchantSalt = "YOUR_MERCHANT_SALT";
				
				responseBeanObj.setToken(token);
				responseBeanObj.setKey(merchantKey);
				responseBeanObj.setProductinfo(new StringBuilder("Exam: ").append(objBean.getCourseTitle()).toString());
				// Rebuilt from the formatted string, so the amount's text in the hash matches the
				// payload amount, e.g. "500" rather than a long binary expansion.
				responseBeanObj.setAmount(new BigDecimal(payableAmountX)); 

				// gateway request hash: payment fields joined by "|", ending with the merchant salt
				String hashCode = new StringBuilder(String.valueOf(responseBeanObj.getKey()))
						.append("|").append(responseBeanObj.getToken()).append("|")
						.append(responseBeanObj.getAmount()).append("|").append(responseBeanObj.getProductinfo())
						.append("|").append(objBean.getStudentName()).append("|").append(objBean.getEmail())
						.append("|||||||||||").append(merchantSalt).toString();
				
				// The hash reads key, token, amount and productinfo back from the response, so
				// these must be set before this line; studentName and email come from the request,
				// not the student record.
				responseBeanObj.setHashCode(gen.getSHA(hashCode));

				logger.info(new StringBuilder("Hash: ").append(responseBeanObj.getHashCode()).toString());

			} else {

				logger.info("*****************************************");
				logger.info("GET IT FREE");
				logger.info("*****************************************");

				// Looks for this student's existing row for the course, reading at most one.
				TypedQuery<StudentsCourses> querySC = entityManager.createQuery(new StringBuilder().append("from ")
						.append(StudentsCourses.class.getName()).append(" WHERE studentId=:studentId AND courseId=:courseId ").toString(), StudentsCourses.class);

				querySC.setParameter("studentId", stuObj.getStudentId());
				querySC.setParameter("courseId", objBean.getCourseId());
				querySC.setFirstResult(0);
				querySC.setMaxResults(1);
				@SuppressWarnings("unchecked")
				List<StudentsCourses> resultListSC = querySC.getResultList();
				for (Iterator<StudentsCourses> iteratorSC = resultListSC.iterator(); iteratorSC.hasNext();) {
					StudentsCourses myObjSTCors = iteratorSC.next();

					logger.info("FREE TRIAL FOUND");

					TypedQuery<Courses> queryCors = entityManager
							.createQuery(new StringBuilder().append("from ").append(Courses.class.getName())
									.append(" WHERE courseId=:courseId ").toString(), Courses.class);

					queryCors.setParameter("courseId", objBean.getCourseId());
					queryCors.setFirstResult(0);
					queryCors.setMaxResults(1);
					@SuppressWarnings("unchecked")
					List<Courses> resultCors = queryCors.getResultList();
					for (Iterator<Courses> iteratorCors = resultCors.iterator(); iteratorCors.hasNext();) {
						Courses myCors = iteratorCors.next();

						logger.info("UPDATE FREE TO PAID COURSE TO STUDENT WITH GET IT FREE ");

						// Reloaded through entityManager.find so its changes are tracked by the
						// open transaction and written by the commit below.
						StudentsCourses editObj = entityManager.find(StudentsCourses.class, myObjSTCors.getId());
						editObj.setPackTypeId(myPack.getPackTypeId());
						editObj.setPackTypeTitle(myPack.getPackTypeTitle());
						CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeId
								(objBean.getCourseId(), myPack.getPackTypeId());
						logger.info(new StringBuilder("CoursesExamTemplate: ").append(corsTmpObj).toString());
						if (corsTmpObj != null) {
							editObj.setTemplateId(corsTmpObj.getExamTemplateId());
							logger.info(new StringBuilder("CoursesExamTemplate ExamTemplateId: ").append(corsTmpObj.getExamTemplateId()).toString());
						}
						if (validTillDate != null) {
							editObj.setValidTillDate(dateObj.getStringToDate(validTillDate, "dd-MM-yyyy"));
						}
						// Commits the pack, template and end-date changes; the zero-amount
						// transaction is then saved separately through the repository.
						entityManager.getTransaction().commit();

						// Records the free grant with amount 0 and an empty reference and txnid,
						// copying the website, domain and course from the Courses row.
						PaymentTransaction sptSave = new PaymentTransaction();
						sptSave.setWebsiteId(myCors.getWebsiteId());
						sptSave.setDomainName(myCors.getWebUrl());
						sptSave.setStudentId(stuObj.getStudentId());
						sptSave.setStudentName(objBean.getStudentName());
						sptSave.setCourseId(myCors.getCourseId());
						sptSave.setCourseName(myCors.getCourseTitle());
						sptSave.setAmount(new BigDecimal(0));
						sptSave.setReferenceNumber("");
						sptSave.setTxnid("");
						if (Boolean.TRUE.equals(promoCodeApplied)) {
							sptSave.setPromoCode(objBean.getPromoCode());
						}

						sptSave.setCreatedDateTime(dateObj.getCurrentTimeStamp());
						sptRepo.save(sptSave);
					}
				}
				// With no existing row, a new StudentsCourses row is built with the same pack,
				// template and end date and saved through the repository instead.
				if (resultListSC.size() == 0) {

					logger.info("FREE TRIAL NOT FOUND");

					TypedQuery<Courses> queryCors = entityManager
							.createQuery(new StringBuilder().append("from ").append(Courses.class.getName())
									.append(" WHERE courseId=:courseId ").toString(), Courses.class);

					queryCors.setParameter("courseId", objBean.getCourseId());
					queryCors.setFirstResult(0);
					queryCors.setMaxResults(1);
					@SuppressWarnings("unchecked")
					List<Courses> resultCors = queryCors.getResultList();
					for (Iterator<Courses> iteratorCors = resultCors.iterator(); iteratorCors.hasNext();) {
						Courses myCors = iteratorCors.next();

						logger.info("ADD NEW PAID COURSE TO STUDENT WITH GET IT FREE ");

						StudentsCourses newSaveObj = new StudentsCourses();
						newSaveObj.setStudentId(stuObj.getStudentId());
						newSaveObj.setCourseId(objBean.getCourseId());
						newSaveObj.setCourseTitle(myCors.getCourseTitle());
						newSaveObj.setPackTypeId(myPack.getPackTypeId());
						newSaveObj.setPackTypeTitle(myPack.getPackTypeTitle());
						CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeId
								(objBean.getCourseId(), myPack.getPackTypeId());
						logger.info(new StringBuilder("CoursesExamTemplate: ").append(corsTmpObj).toString());
						if (corsTmpObj != null) {
							newSaveObj.setTemplateId(corsTmpObj.getExamTemplateId());
							logger.info(new StringBuilder("CoursesExamTemplate ExamTemplateId: ").append(corsTmpObj.getExamTemplateId()).toString());
						}
						if (validTillDate != null) {
							newSaveObj.setValidTillDate(dateObj.getStringToDate(validTillDate, "dd-MM-yyyy"));
						}
						
						pscRepo.save(newSaveObj);

						PaymentTransaction sptSave = new PaymentTransaction();
						sptSave.setWebsiteId(myCors.getWebsiteId());
						sptSave.setDomainName(myCors.getWebUrl());
						sptSave.setStudentId(stuObj.getStudentId());
						sptSave.setStudentName(objBean.getStudentName());
						sptSave.setCourseId(myCors.getCourseId());
						sptSave.setCourseName(myCors.getCourseTitle());
						sptSave.setAmount(new BigDecimal(0));
						sptSave.setReferenceNumber("");
						sptSave.setTxnid("");
						if (Boolean.TRUE.equals(promoCodeApplied)) {
							sptSave.setPromoCode(objBean.getPromoCode());
						}

						sptSave.setCreatedDateTime(dateObj.getCurrentTimeStamp());
						sptRepo.save(sptSave);
					}
				}
				
				// After the grant, the student's course list is returned; a null or empty list
				// leaves organisations unset.
				List<SelectedCoursePojo> courses = scutil.findSelectedCoursePojo(stuObj.getStudentId());
				
				if(courses!=null && courses.size() > 0 ) {
					responseBeanObj.setOrganisations(courses);
				}
			}

			// Commits whatever the transaction still holds; it is skipped when the update path has
			// already committed.
			if (entityManager.getTransaction().isActive()) {
				entityManager.getTransaction().commit();
			}
			responseBeanObj.setResponseTxt("success");
			// Closed on success; the finally block still passes the manager to General.release on
			// every path, including early returns where it is still null.
			entityManager.close();
		} catch (Exception e) {
			// Any exception is logged with its stack trace, nothing is committed here, and the
			// bean goes back with "failed".
			logger.error("Payment token generation failed", e);
		} finally {
			General.release(entityManager);
		}

		return responseBeanObj;

	}

}
