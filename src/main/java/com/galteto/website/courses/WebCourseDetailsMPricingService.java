/*
 * Builds the public course detail payload for an active course found by its URL slug and wraps it
 * in a ResponsePojo whose text stays "failed" until the read completes. execute opens its own
 * EntityManager and transaction and loads at most one course. With a tab URL it returns just that
 * course's tab. Otherwise it assembles meta fields, parsed features, up to three public promo
 * descriptions, per-pack-type price groups, tabs, up to four random same-category courses and
 * ratings. Prices come from stored package values or, for date-bound packages, from
 * CalculateCostService using the course's rate row for that pack type.
 */
package com.galteto.website.courses;

import com.galteto.hibernate.entity.Courses;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.hibernate.entity.Promocode;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.hibernate.repository.CoursesTabsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanReqCalculateDaysCost;
import com.galteto.services.utilz.CalculateCostService;
import com.galteto.students_panel.beans.PackageBean;
import com.galteto.students_panel.beans.PackageTypeBean;
import com.galteto.util.system.MakeDate;
import com.galteto.website.course_detail.CourseFeaturesBeanResp;
import com.galteto.website.rating.RatingListService;
import com.galteto.website.rating.RatingReqBean;
import com.galteto.website.rating.RatingResponseBean;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WebCourseDetailsMPricingService {

	private static final Logger logger = Logger.getLogger(WebCourseDetailsMPricingService.class);

	/**
	 * Source of a fresh EntityManager for each call; the service keeps no EntityManager between
	 * calls.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private CoursesTabsRepository objCoursesTabsRepository;

	@Autowired
	private RatingListService objRatingListService;

	/**
	 * Computes the sale, retail and discount amounts for date-bound packages from a day count and
	 * rates.
	 */
	@Autowired
	private CalculateCostService calObj;

	@Autowired
	private CoursesPackTypesRepository corsPkRepo;

	@Autowired
	private CoursesPackagesRepository corsPkgRepo;

	/**
	 * Supplies the per course and pack type rate row whose week, month and year rates feed the
	 * day-based price.
	 */
	@Autowired
	private CoursesRatesRepository rateRepo;

	public Object execute(Object obj) {
		// The cast happens before the try block, so a non-AWebCoursesBean argument throws
		// ClassCastException to the caller rather than yielding a "failed" response.
		AWebCoursesBean objBean = (AWebCoursesBean) obj;
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// Default outcome. Only the manifest shortcut, the tab shortcut or the final commit
			// replace it with "success", so any exception caught below leaves "failed".
			responseObj.setResponseTxt("failed");

			logger.info("CourseUrl: " + objBean.getCourseUrl());

			// bad request
			if (objBean.getCourseUrl() == null)
				return responseObj;

			// manifest.json requests succeed without a course lookup
			if (objBean.getCourseUrl() != null && objBean.getCourseUrl().equals("manifest.json")) {
				responseObj.setResponseTxt("success");
				return responseObj;
			}

			// Opened only after the cheap checks, so null-URL and manifest requests never touch
			// the database; every query below runs in this one transaction.
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			MakeDate dateObj = new MakeDate();

			CoursePromoBean coursePromoBeanObj = null;
			CoursesRates rateObj = null;
			PackageBean coursePriceBeanObj = null;
			PackageTypeBean packTypeObj = null;

			// setMaxResults(1) makes the loop run at most once; when no active course has this
			// URL, obj stays unset while the text still ends as "success".
			TypedQuery<Courses> query = entityManager
					.createQuery(
							"from " + Courses.class.getName() + " WHERE status=1 AND courseUrl=:courseUrl ",
							Courses.class);
			query.setParameter("courseUrl", objBean.getCourseUrl());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<?> resultList = query.getResultList();
			for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
				Courses myCrsObj = (Courses) iterator.next();

				WebCoursesDetailsBean corsResObj = new WebCoursesDetailsBean();
				corsResObj.setCourseId(myCrsObj.getCourseId());
				corsResObj.setCourseTitle(myCrsObj.getCourseTitle());
				// Normalises the stored URL by trimming, turning spaces into hyphens and
				// lower-casing, so " Java Basics " becomes "java-basics"; a null or empty URL
				// leaves courseUrl unset.
				if (myCrsObj.getCourseUrl() != null && myCrsObj.getCourseUrl().length() > 0)
					corsResObj.setCourseUrl(myCrsObj.getCourseUrl().trim().replaceAll(" ", "-").toLowerCase());
				corsResObj.setCourseSubTitle(myCrsObj.getCourseSubTitle());

				//// Course Tab
				if (objBean.getTabUrl() != null && objBean.getTabUrl().length() > 0) {
					// With a tab URL the response carries only id, title, URL, subtitle and the
					// matched tab, and everything after is skipped. The commit is needed here
					// because this early return bypasses the final one.
					CoursesTabs tabObj = objCoursesTabsRepository.findFirstByCourseIdAndTabUrl(myCrsObj.getCourseId(),
							objBean.getTabUrl());
					corsResObj.setTabObj(tabObj);
					responseObj.setObj(corsResObj);
					responseObj.setResponseTxt("success");

					entityManager.getTransaction().commit();
					return responseObj;
				}
				//// Course Tab

				corsResObj.setMetaTitle(myCrsObj.getMetaTitle());
				corsResObj.setMetaDescription(myCrsObj.getMetaDescription());
				corsResObj.setMetaKeywords(myCrsObj.getMetaKeywords());

				// Features are stored as a JSON array string and parsed only when longer than five
				// characters, so a short value such as "[]" leaves featuresList unset; invalid
				// JSON throws into the catch and the response stays "failed".
				if (myCrsObj.getFeaturesCache() != null && myCrsObj.getFeaturesCache().length() > 5) {
					ObjectMapper objectMapper = new ObjectMapper();
					List<CourseFeaturesBeanResp> featuresListObj = objectMapper.readValue(myCrsObj.getFeaturesCache(),
							new TypeReference<List<CourseFeaturesBeanResp>>() {
							});
					corsResObj.setFeaturesList(featuresListObj);
				}

				/// promoCodes
				List<CoursePromoBean> promoList = new ArrayList<CoursePromoBean>();
				// Matches promo codes valid today, active, publicly shown and on this course's
				// website, tied to this course or, via a null or below-one course id, to all
				// courses; ordered by id and capped at three, only descriptions are exposed.
				TypedQuery<Promocode> queryPC = entityManager
						.createQuery(
								"from " + Promocode.class.getName()
										+ " WHERE CURDATE()>=startDate AND CURDATE()<=endDate AND status=1 AND displayPublic=1 AND websiteId=:websiteId AND (courseId=:courseId OR courseId is null OR courseId<1) order by id  ",
								Promocode.class);
				queryPC.setParameter("websiteId", myCrsObj.getWebsiteId());
				queryPC.setParameter("courseId", myCrsObj.getCourseId());
				queryPC.setFirstResult(0);
				queryPC.setMaxResults(3);
				List<?> resultPCList = queryPC.getResultList();
				for (Iterator<?> iteratorPC = resultPCList.iterator(); iteratorPC.hasNext();) {
					Promocode myPCObj = (Promocode) iteratorPC.next();
					coursePromoBeanObj = new CoursePromoBean();
					coursePromoBeanObj.setDescription(myPCObj.getDescription());
					promoList.add(coursePromoBeanObj);
				}
				corsResObj.setPromoList(promoList);
				/// promoCodes

				/// package start
				List<CoursesPackTypes> packTypesAllList = corsPkRepo.findAllPaidPackTypes();
				if (packTypesAllList != null) {
					List<PackageTypeBean> packageTypeList = new ArrayList<>();
					for (Iterator<?> iteratorPTL = packTypesAllList.iterator(); iteratorPTL.hasNext();) {
						CoursesPackTypes myObjPTL = (CoursesPackTypes) iteratorPTL.next();

						// A fresh bean per type; it only reaches the list once it gets a title,
						// which needs at least one package.
						packTypeObj = new PackageTypeBean();
						logger.info("CourseId: " + myCrsObj.getCourseId());
						logger.info("PackTypeId: " + myObjPTL.getPackTypeId());
						List<CoursesPackages> packages = corsPkgRepo.findByCourseIdAndPackTypeId(myCrsObj.getCourseId(),
								myObjPTL.getPackTypeId());
						logger.info("XX packages: " + packages);
						if (packages != null) {
							List<PackageBean> packTypeList = new ArrayList<>();
							for (Iterator<?> iteratorP = packages.iterator(); iteratorP.hasNext();) {
								CoursesPackages myPackObj = (CoursesPackages) iteratorP.next();

								logger.info("PackId: " + myPackObj.getPackId());

								coursePriceBeanObj = new PackageBean();
								coursePriceBeanObj.setPackId(myPackObj.getPackId());
								coursePriceBeanObj.setCourseId(myPackObj.getCourseId());
								coursePriceBeanObj.setTitle(myPackObj.getTitle());
								coursePriceBeanObj.setDescription(myPackObj.getDescription());
								coursePriceBeanObj.setValidityType(myPackObj.getValidityType());
								coursePriceBeanObj.setValidityDuration(myPackObj.getValidityDuration());

								// Validity type 1 with an end date: the shown date is that end
								// date as dd-MM-yyyy, and the duration is replaced by the day
								// count MakeDate gives from now to it, which then drives the
								// price.
								if (myPackObj.getValidityType() != null && myPackObj.getValidityType().equals(1)
										&& myPackObj.getValidityDate() != null) {
									coursePriceBeanObj.setValidityDate(
											dateObj.dateToString(myPackObj.getValidityDate(), "dd-MM-yyyy"));

									// calculate on the fly price
									Integer validityDuration = dateObj.getDaysBetweenDates(new Date(),
											myPackObj.getValidityDate());
									logger.info("Duration in Days:- " + validityDuration);
									coursePriceBeanObj.setValidityDuration((validityDuration));

									// The rate row is looked up per course and pack type, so all
									// date-bound packages of one type share the same rates; with
									// no row the package keeps no prices.
									rateObj = rateRepo.findFirstByCourseIdAndPackTypeId(myCrsObj.getCourseId(),
											myObjPTL.getPackTypeId());

									if (rateObj != null) {
									BeanReqCalculateDaysCost objjBean = new BeanReqCalculateDaysCost();
									objjBean.setCalcuateForDays(validityDuration);
									objjBean.setWeekRate(rateObj.getWeekRate().doubleValue());
									objjBean.setMonthRate(rateObj.getMonthRate().doubleValue());
									objjBean.setYearRate(rateObj.getYearRate().doubleValue());

									// The sale amount comes from the remaining days and the three
									// rates, the retail amount is derived from the sale amount,
									// and the discount from both.
									double saleAmount = calObj.saleAmount(objjBean);
									double retailAmount = calObj.retailAmount(saleAmount);

									coursePriceBeanObj.setRetailPrice(BigDecimal.valueOf(retailAmount));
									coursePriceBeanObj.setSalePrice(BigDecimal.valueOf(saleAmount));
									coursePriceBeanObj.setDiscount(calObj.discount(saleAmount, retailAmount));
									}
									// calculate on the fly ends

								} else {
									// Other packages copy their stored prices and take the date
									// getAfterDaysDate yields for their duration; a null or zero
									// duration leaves price and date unset, yet the package is
									// still listed.
									if (myPackObj.getValidityDuration() != null
											&& myPackObj.getValidityDuration() > 0) {
										coursePriceBeanObj.setRetailPrice(myPackObj.getRetailPrice());
										coursePriceBeanObj.setSalePrice(myPackObj.getSalePrice());
										coursePriceBeanObj.setDiscount(myPackObj.getDiscount());

										Date datte = dateObj.getAfterDaysDate(myPackObj.getValidityDuration(),
												"dd-MM-yyyy");
										if (datte != null)
											coursePriceBeanObj.setValidityDate(dateObj.dateToString(datte, "dd-MM-yyyy"));
									}
								}

								packTypeList.add(coursePriceBeanObj);
							}
							// packTypeList is never null here, so only the size check matters: a
							// type with no packages gets neither list nor title.
							if (packTypeList != null && packTypeList.size() > 0) {
								packTypeObj.setList(packTypeList);
								packTypeObj.setPackType(myObjPTL.getPackTypeTitle());
							}
						}

						// Types without a non-empty title are dropped, including any whose stored
						// title is blank even though it has packages.
						if (packTypeObj != null && packTypeObj.getPackType() != null
								&& packTypeObj.getPackType().length() > 0)
							packageTypeList.add(packTypeObj);
					}
					corsResObj.setPriceList(packageTypeList);
				}
				/// package ends

				//// Course Tab
				List<?> coursesTabs = objCoursesTabsRepository.getTabsList(myCrsObj.getCourseId(), 1);
				if (coursesTabs != null)
					corsResObj.setTabs(coursesTabs);
				//// Course Tab
				
				
				//RelatedCourses
				List<WebRelatedCoursesBean> relatedCoursesList = new ArrayList<>();
				// Up to four active courses from the same category in random order, so the set can
				// change between requests; each gets the same URL normalisation as the main
				// course.
				TypedQuery<Courses> queryCors = entityManager.createQuery(
						"from " + Courses.class.getName()
								+ " WHERE status=1 AND categoryId=:categoryId ORDER BY rand() ",
						Courses.class);
				queryCors.setParameter("categoryId", myCrsObj.getCategoryId());
				queryCors.setFirstResult(0);
				queryCors.setMaxResults(4);
				List<?> resultListCors = queryCors.getResultList();
				for (Iterator<?> iteratorCors = resultListCors.iterator(); iteratorCors.hasNext();) {
					Courses myRCors = (Courses) iteratorCors.next();
					WebRelatedCoursesBean wbCorsObj = new WebRelatedCoursesBean();
					wbCorsObj.setCategoryName(myRCors.getCategoryName());
					wbCorsObj.setCourseId(myRCors.getCourseId());
					wbCorsObj.setCourseTitle(myRCors.getCourseTitle());
					if (myRCors.getCourseUrl() != null && myRCors.getCourseUrl().length() > 0)
						wbCorsObj.setCourseUrl(myRCors.getCourseUrl().trim().replaceAll(" ", "-").toLowerCase());
					wbCorsObj.setCourseImage(myRCors.getCourseImage());
					relatedCoursesList.add(wbCorsObj);
				}
				corsResObj.setRelatedCourses(relatedCoursesList);

				//// Course Ratings
				RatingReqBean ratingReq = new RatingReqBean();
				ratingReq.setCourseId(myCrsObj.getCourseId());
				RatingResponseBean ratingResponseObj = (RatingResponseBean) objRatingListService.execute(ratingReq);
				corsResObj.setRatingReviewsObj(ratingResponseObj);
				//// Course Ratings

				responseObj.setObj(corsResObj);
			}

			// "success" is set after the commit, so a failure in any step above, or in the commit
			// itself, leaves "failed".
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			// Runs on every exit, including the null-URL and manifest.json returns where
			// entityManager is still null.
			General.release(entityManager);
		}

		return responseObj;
	}

}
