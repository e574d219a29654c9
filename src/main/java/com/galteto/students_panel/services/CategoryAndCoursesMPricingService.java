/*
 * Builds the course catalogue for the website matched by the request's domain name: categories,
 * their courses, up to three promo descriptions per course, and for each paid pack type the
 * course's packages with prices. Packages with validity type 1 and a fixed end date are priced
 * from the course's weekly, monthly and yearly rates for the days left, via CalculateCostService;
 * packages with a positive duration keep their stored prices and get an end date counted forward
 * from today. Pack types with no packages and categories with no courses are dropped. The result
 * is returned in a ResponsePojo marked "success", or left as "failed" with "Internal server error"
 * if anything throws.
 */
package com.galteto.students_panel.services;

import com.galteto.courses_features.beans.CourseFeaturesPojo;
import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesCategory;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.entity.Promocode;
import com.galteto.hibernate.entity.Websites;
import com.galteto.hibernate.repository.CoursesCategoryRepository;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.hibernate.repository.PromocodeRepository;
import com.galteto.hibernate.repository.WebsitesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanReqCalculateDaysCost;
import com.galteto.services.utilz.CalculateCostService;
import com.galteto.students_panel.beans.CategoryAndCoursesResponseBean;
import com.galteto.students_panel.beans.CoursePromoxBean;
import com.galteto.students_panel.beans.CoursesDetailsBean;
import com.galteto.students_panel.beans.PackageBean;
import com.galteto.students_panel.beans.PackageTypeBean;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.MakeDate;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CategoryAndCoursesMPricingService {
	private final static Logger logger = Logger.getLogger(CategoryAndCoursesMPricingService.class);
	@Autowired
	private WebsitesRepository webRepo;
	@Autowired
	private CoursesCategoryRepository catRepo;
	@Autowired
	private CoursesRepository corsRepo;
	@Autowired
	private CoursesPackagesRepository corsPkgRepo;
	@Autowired
	private CoursesPackTypesRepository corsPkRepo;
	@Autowired
	private CoursesRatesRepository rateRepo;
	@Autowired
	private PromocodeRepository promRepo;
	@Autowired
	private CalculateCostService calObj;

	/**
	 * Runs one repository query per level of the nesting (categories, then per course promo codes
	 * and pack types, then packages per pack type), so the query count grows with courses times
	 * pack types.
	 */
	public Object execute(RequestStudentPanel objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// These defaults are what the caller gets if any step below throws.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal server error");
			logger.info("DomainName: " + objBean.getDomainName());
			// Only null is rejected here; an empty domain passes on and falls back to website 1.
			if (objBean.getDomainName() == null) {
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			List<CategoryAndCoursesResponseBean> dataList = new ArrayList<>();
			// Default website when the domain is empty or not found: for domain "" the lookup is
			// skipped and categories for website 1 are listed.
			Integer websiteId = 1;
			if (objBean.getDomainName() != null && objBean.getDomainName().length() > 0) {
				logger.info("Domain Set: " + objBean.getDomainName());
				Websites webObj = webRepo.findFirstByWebUrl(objBean.getDomainName().trim());
				if (webObj != null) {
					logger.info("X_WebsiteId: " + webObj.getId());
					websiteId = webObj.getId();
				}
			}
			logger.info("WebsiteId: " + websiteId);
			MakeDate dateObj = new MakeDate();
			CategoryAndCoursesResponseBean catResObj = new CategoryAndCoursesResponseBean();
			CoursesDetailsBean corsResObj = new CoursesDetailsBean();
			List<CoursesDetailsBean> coursesList = new ArrayList<>();
			CoursesRates rateObj = null;
			CoursePromoxBean coursePromoBeanObj = null;
			PackageBean coursePriceBeanObj = null;
			PackageTypeBean packTypeObj = null;

			List<CoursesCategory> coursesCategoryList = catRepo.findByWebsiteId(websiteId);
			if (coursesCategoryList != null) {
				logger.info("CoursesCategoryList: " + coursesCategoryList.hashCode());
				Iterator<?> iteratorCat = coursesCategoryList.iterator();
				while (iteratorCat.hasNext()) {
					CoursesCategory myObj = (CoursesCategory) iteratorCat.next();
					catResObj = new CategoryAndCoursesResponseBean();
					catResObj.setCategoryId(myObj.getCategoryId());
					catResObj.setCategoryName(myObj.getCategoryName());
					coursesList = new ArrayList<>();

					List<Courses> coursessList = corsRepo.findByWebsiteIdAndCategoryId(myObj.getWebsiteId(),
							myObj.getCategoryId());
					if (coursessList != null) {
						logger.info("coursessList: " + coursessList.hashCode());
						Iterator<?> iterator = coursessList.iterator();
						while (iterator.hasNext()) {
							Courses myCrsObj = (Courses) iterator.next();
							logger.info("Course Id: " + myCrsObj.getCourseId());
							corsResObj = new CoursesDetailsBean();
							corsResObj.setCourseId(myCrsObj.getCourseId());
							corsResObj.setCourseTitle(myCrsObj.getCourseTitle());
							corsResObj.setCourseSubTitle(myCrsObj.getCourseSubTitle());

							// Features are parsed only when the cached JSON is longer than 5
							// characters, so "[]" leaves the list unset; malformed JSON throws and
							// fails the whole response.
							if (myCrsObj.getFeaturesCache() != null && myCrsObj.getFeaturesCache().length() > 5) {
								ObjectMapper objectMapper = new ObjectMapper();
								List<CourseFeaturesPojo> featuresListObj = objectMapper.readValue(
										myCrsObj.getFeaturesCache(), new TypeReference<List<CourseFeaturesPojo>>() {
										});
								corsResObj.setFeaturesList(featuresListObj);
							}

							List<CoursePromoxBean> promoList = new ArrayList<>();
							// Fetches at most three promo codes, and only their descriptions reach
							// the response.
							List<Promocode> promocodeList = promRepo.findTop3ByWebsiteIdAndCourseId(
									myObj.getWebsiteId(), myCrsObj.getCourseId());
							if (promocodeList != null) {
								logger.info("promocodeList: " + promocodeList.hashCode());
								Iterator<?> iteratorPC = promocodeList.iterator();
								while (iteratorPC.hasNext()) {
									Promocode myPCObj = (Promocode) iteratorPC.next();
									coursePromoBeanObj = new CoursePromoxBean();
									coursePromoBeanObj.setDescription(myPCObj.getDescription());
									promoList.add(coursePromoBeanObj);
								}
								corsResObj.setPromoList(promoList);
							}

							// Queried again for every course.
							List<CoursesPackTypes> packTypesAllList = corsPkRepo.findAllPaidPackTypes();
							if (packTypesAllList != null) {
								List<PackageTypeBean> packageTypeList = new ArrayList<>();
								Iterator<?> iteratorPTL = packTypesAllList.iterator();
								while (iteratorPTL.hasNext()) {
									CoursesPackTypes myObjPTL = (CoursesPackTypes) iteratorPTL.next();
									// A new bean per pack type; it gets a title only if the course
									// has at least one package of that type, and only titled beans
									// are kept.
									packTypeObj = new PackageTypeBean();
									logger.info("CourseId: " + myCrsObj.getCourseId());
									logger.info("PackTypeId: " + myObjPTL.getPackTypeId());
									List<CoursesPackages> packages = corsPkgRepo.findByCourseIdAndPackTypeId(
											myCrsObj.getCourseId(), myObjPTL.getPackTypeId());
									logger.info("XX packages: " + packages);
									if (packages != null) {
										List<PackageBean> packTypeList = new ArrayList<>();
										Iterator<?> iteratorP = packages.iterator();
										while (iteratorP.hasNext()) {
											CoursesPackages myPackObj = (CoursesPackages) iteratorP.next();
											logger.info("PackId: "+myPackObj.getPackId());
											coursePriceBeanObj = new PackageBean();
											coursePriceBeanObj.setPackId(myPackObj.getPackId());
											coursePriceBeanObj.setCourseId(myPackObj.getCourseId());
											coursePriceBeanObj.setTitle(myPackObj.getTitle());
											coursePriceBeanObj.setDescription(myPackObj.getDescription());
											coursePriceBeanObj.setValidityType(myPackObj.getValidityType());
											coursePriceBeanObj.setValidityDuration(myPackObj.getValidityDuration());
											// Fixed-end-date packages: the duration sent back is
											// replaced by the number of days from now to that
											// date, and the price is computed for those days.
											if (myPackObj.getValidityType() != null
													&& myPackObj.getValidityType().equals(1)
													&& myPackObj.getValidityDate() != null) {
												coursePriceBeanObj.setValidityDate(dateObj.dateToString(myPackObj.getValidityDate(), "dd-MM-yyyy"));
												Integer validityDuration = dateObj.getDaysBetweenDates(new Date(), myPackObj.getValidityDate());

												logger.info("Duration in Days:- "+validityDuration);
												coursePriceBeanObj.setValidityDuration(validityDuration);
												// Rates are looked up per course and pack type, not
												// per package, so all such packages of one pack type
												// share the same rates.
												rateObj = rateRepo.findFirstByCourseIdAndPackTypeId(
														myCrsObj.getCourseId(), myObjPTL.getPackTypeId());
												// Without a rate row the package is still listed,
												// but with no prices.
												if (rateObj != null) {
												BeanReqCalculateDaysCost daysCostBean = new BeanReqCalculateDaysCost();
												daysCostBean.setCalcuateForDays(validityDuration);
												// A null week, month or year rate throws here and
												// turns the whole response into the failed default.
												daysCostBean.setWeekRate(rateObj.getWeekRate().doubleValue());
												daysCostBean.setMonthRate(rateObj.getMonthRate().doubleValue());
												daysCostBean.setYearRate(rateObj.getYearRate().doubleValue());
												
												double saleAmount=calObj.saleAmount(daysCostBean);
												// Retail price is derived from the computed sale
												// price, and the discount from both.
												double retailAmount=calObj.retailAmount(saleAmount);
												
												coursePriceBeanObj.setRetailPrice(BigDecimal.valueOf(retailAmount));
												coursePriceBeanObj.setSalePrice(BigDecimal.valueOf(saleAmount));
												coursePriceBeanObj.setDiscount(calObj.discount(saleAmount, retailAmount));
												}
											} else if (myPackObj.getValidityDuration() != null
													&& myPackObj.getValidityDuration() > 0) {
												coursePriceBeanObj.setRetailPrice(myPackObj.getRetailPrice());
												coursePriceBeanObj.setSalePrice(myPackObj.getSalePrice());
												coursePriceBeanObj.setDiscount(myPackObj.getDiscount());

												// The end date is computed by MakeDate from the
												// duration counted from today, and is set only if
												// that call returns a date.
												Date datte = dateObj.getAfterDaysDate(
														myPackObj.getValidityDuration(), "dd-MM-yyyy");
												if (datte != null) {
													coursePriceBeanObj.setValidityDate(
															dateObj.dateToString(datte, "dd-MM-yyyy"));
												}
											}
											packTypeList.add(coursePriceBeanObj);
										}
										if (packTypeList != null && packTypeList.size() > 0) {
											packTypeObj.setList(packTypeList);
											packTypeObj.setPackType(myObjPTL.getPackTypeTitle());
										}
									}
									if (packTypeObj != null && packTypeObj.getPackType() != null
											&& packTypeObj.getPackType().length() > 0) {
										packageTypeList.add(packTypeObj);
									}
								}
								// Set even when empty, so a course with no priced pack types still
								// appears with an empty list.
								corsResObj.setTwoPriceList(packageTypeList);
							}
							coursesList.add(corsResObj);
						}
					}
					// Categories whose courses produced nothing are left out entirely.
					if (coursesList != null && coursesList.size() > 0) {
						catResObj.setCoursesList(coursesList);
						dataList.add(catResObj);
					}
				}
			}

			if (dataList != null && dataList.size() > 0) {
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: " + dataList.size());
				logger.info("Total Found: " + dataList.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
			// Marked success even when no category qualified; the message then says "Records Not
			// Found".
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			// Exceptions leave the failed defaults in place.
			e.getStackTrace();
		}
		return responseObj;
	}

}
