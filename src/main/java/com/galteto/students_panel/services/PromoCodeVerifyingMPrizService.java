/*
 * Checks a promo code against a course and returns that course's paid packages repriced with the
 * code's discount. A code whose first three letters are "tec" in any case is looked up as a
 * partner code and gets a percent discount from the partnerPromoDiscount setting. Any other code
 * must match an active, in-date Promocode row for the request's webUrl, and that row may be bound
 * to one course. For each paid pack type, the course's packages are priced either from week, month
 * and year rates over the days left to a fixed end date, or from their stored prices; then the
 * code's discount is applied and a new discount percent against retail is worked out. The response
 * text ends as "success", "invalid" or "failed", with the grouped packages as its object on
 * success.
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.entity.Partners;
import com.galteto.hibernate.entity.Promocode;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.hibernate.repository.PartnersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanReqCalculateDaysCost;
import com.galteto.services.utilz.CalculateCostService;
import com.galteto.students_panel.beans.PackageBean;
import com.galteto.students_panel.beans.PackageTypeBean;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.MakeDate;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class PromoCodeVerifyingMPrizService {

  private static final Logger logger = Logger.getLogger(PromoCodeVerifyingMPrizService.class);

  @Autowired private EntityManagerFactory entityManagerFactory;
  @Autowired private CoursesPackagesRepository corsPkgRepo;
  @Autowired private CoursesPackTypesRepository corsPkRepo;
  @Autowired private PartnersRepository prntRepo;
  @Autowired private CoursesRepository corsRepo;
  @Autowired private CoursesRatesRepository rateRepo;
  @Autowired private CalculateCostService calObj;
  @Autowired private Environment env;

  /**
   * Runs inside one EntityManager transaction, begun after the input check and committed near the
   * end. Any exception is caught, and the response keeps whatever text was last set.
   */
  public Object execute(RequestStudentPanel objBean) {
    ResponsePojo responseObj = new ResponsePojo();
    try {
      logger.info(
          "START ************************* PromoCodeVerifyingService *******************************");
      logger.info("PromoCodeVerifyingService WebUrl >> " + objBean.getWebUrl());
      logger.info("PromoCodeVerifyingService Promo Code >> " + objBean.getPromoCode());
      logger.info("PromoCodeVerifyingService CourseId >> " + objBean.getCourseId());
      // Default result; only the explicit invalid and success branches replace it.
      responseObj.setResponseTxt("failed");
      // chk before operation start (request data is ok or not(check it
      // in starting))
      if (objBean.getCourseId() == null && objBean.getWebUrl() == null
          || objBean.getPromoCode() == null) {
      } else {
        EntityManager entityManager = entityManagerFactory.createEntityManager();
        entityManager.getTransaction().begin();
        Boolean validPromoCode = false;

        // Filled by whichever branch validates the code. Type "Percent" makes discountPC a
        // percentage; any other type is treated as a fixed amount off the sale price.
        String discountTypePC = "";
        Integer discountPC = 0;
        // partner promo codes start with "tec" and get the configured percent discount
        if (objBean.getPromoCode() != null
            && objBean
                .getPromoCode()
                .toLowerCase()
                .substring(0, 3)
                .equals("tec")) {
          // The full code, not just its prefix, must match a partner record.
          Partners prntObj = prntRepo.findFirstByPromoCode(objBean.getPromoCode());
          if (prntObj == null) {
            logger.info("Invalid Code: " + objBean.getPromoCode());
            responseObj.setResponseTxt("invalid");
            return responseObj;
          }
          validPromoCode = true;
          discountTypePC = "Percent";
          // The property is parsed with Integer.valueOf, so it must hold a whole number; a missing
          // or non-numeric value throws, is caught below, and leaves "failed".
          discountPC =
              Integer.valueOf(env.getProperty("partnerPromoDiscount"));
        } else {
          // Only rows with a positive discount, status 1, and a start/end window containing
          // today's date match; both code and webUrl must be equal.
          TypedQuery<Promocode> query =
              entityManager.createQuery(
                  "from "
                      + Promocode.class.getName()
                      + " WHERE discount>0 AND CURDATE()>=startDate AND CURDATE()<=endDate AND status=1 AND webUrl=:webUrl AND code=:code  ",
                  Promocode.class);
          query.setParameter("webUrl", objBean.getWebUrl());
          query.setParameter("code", objBean.getPromoCode());

          // Only the first matching row is read.
          query.setFirstResult(0);
          query.setMaxResults(1);

          List resultList = query.getResultList();

          Iterator myobj = resultList.iterator();

          if (myobj.hasNext() == true) {
            Promocode myObj = (Promocode) myobj.next();
            validPromoCode = true;
            logger.info("Valid Code: " + objBean.getPromoCode());
            // A courseId greater than zero ties the code to that one course; a null or zero
            // courseId lets the code apply to any course.
            if (myObj.getCourseId() != null
                && myObj.getCourseId() > 0
                && !myObj.getCourseId().equals(objBean.getCourseId())) {
              logger.info(
                  "Bound with course Id, Invalid Code: " + objBean.getPromoCode() + "");
              responseObj.setResponseTxt("invalid");
              // The transaction is committed and the manager closed before this early return.
              entityManager.getTransaction().commit();
              entityManager.close();
              return responseObj;
            }
            discountTypePC = myObj.getDiscountType();
            discountPC = myObj.getDiscount();
          } else {
            logger.info("Invalid Code: " + objBean.getPromoCode());
            responseObj.setResponseTxt("invalid");
            return responseObj;
          }
        }
        if (validPromoCode.equals(Boolean.TRUE)) {

          MakeDate dateObj = new MakeDate();

          CoursesRates rateObj = null;
          PackageBean coursePriceBeanObj = null;
          PackageTypeBean packTypeObj = null;

          logger.info("Discount Type: " + discountTypePC);
          logger.info("Discount: " + discountPC);

          // The loaded course's own id, not the request's, is used for the package and rate
          // lookups below.
          Courses myCrsObj = corsRepo.findFirstByCourseId(objBean.getCourseId());
          logger.info("Courses: " + myCrsObj);

          // Each paid pack type becomes one group in the response, holding this course's packages
          // of that type.
          List<CoursesPackTypes> packTypesAllList = corsPkRepo.findAllPaidPackTypes();
          if (packTypesAllList != null) {
            List<PackageTypeBean> packageTypeList = new ArrayList<PackageTypeBean>();
            Iterator myobjPTL = packTypesAllList.iterator();
            while (myobjPTL.hasNext() == true) {
              CoursesPackTypes myObjPTL = (CoursesPackTypes) myobjPTL.next();
              // A fresh group per pack type. It is added to the response only if a title gets set,
              // which happens only when at least one package was found.
              packTypeObj = new PackageTypeBean();

              logger.info("CourseId: " + myCrsObj.getCourseId());
              logger.info("PackTypeId: " + myObjPTL.getPackTypeId());

              List<CoursesPackages> packages =
                  corsPkgRepo.findByCourseIdAndPackTypeId(
                      myCrsObj.getCourseId(), myObjPTL.getPackTypeId());
              logger.info("XX packages: " + packages);

              if (packages != null) {
                List<PackageBean> packTypeList = new ArrayList<PackageBean>();
                Iterator myobjP = packages.iterator();
                while (myobjP.hasNext() == true) {
                  CoursesPackages myPackObj = (CoursesPackages) myobjP.next();

                  logger.info("PackId: " + myPackObj.getPackId());

                  coursePriceBeanObj = new PackageBean();

                  coursePriceBeanObj.setPackId(myPackObj.getPackId());
                  coursePriceBeanObj.setCourseId(myPackObj.getCourseId());
                  coursePriceBeanObj.setTitle(myPackObj.getTitle());
                  coursePriceBeanObj.setDescription(myPackObj.getDescription());

                  coursePriceBeanObj.setValidityType(myPackObj.getValidityType());
                  coursePriceBeanObj.setValidityDuration(myPackObj.getValidityDuration());

                  // days-dates convert [start]
                  if (myPackObj.getValidityType() != null
                      && myPackObj.getValidityType().equals(1)
                      && myPackObj.getValidityDate() != null) {
                    coursePriceBeanObj.setValidityDate(
                        dateObj.dateToString(myPackObj.getValidityDate(), "dd-MM-yyyy"));
                    Integer validityDuration =
                        dateObj.getDaysBetweenDates(new Date(), myPackObj.getValidityDate());
                    logger.info("Duration in Days:- " + validityDuration);
                    coursePriceBeanObj.setValidityDuration(validityDuration);
                    // Rates are looked up per course and pack type, not per package, so all dated
                    // packages of one type share a single rate row.
                    rateObj =
                        rateRepo.findFirstByCourseIdAndPackTypeId(
                            myCrsObj.getCourseId(), myObjPTL.getPackTypeId());

                    BeanReqCalculateDaysCost objjBean = new BeanReqCalculateDaysCost();
                    objjBean.setCalcuateForDays(validityDuration);
                    objjBean.setWeekRate(rateObj.getWeekRate().doubleValue());
                    objjBean.setMonthRate(rateObj.getMonthRate().doubleValue());
                    objjBean.setYearRate(rateObj.getYearRate().doubleValue());

                    // The sale amount comes from the day count and the three rates;
                    // CalculateCostService derives the retail amount and the built-in discount
                    // from it.
                    double saleAmount = calObj.saleAmount(objjBean);
                    double retailAmount = calObj.retailAmount(saleAmount);

                    coursePriceBeanObj.setRetailPrice(BigDecimal.valueOf(retailAmount));
                    coursePriceBeanObj.setSalePrice(BigDecimal.valueOf(saleAmount));
                    coursePriceBeanObj.setDiscount(calObj.discount(saleAmount, retailAmount));
                  } else if (myPackObj.getValidityDuration() != null
                      && myPackObj.getValidityDuration() > 0) {

                    // Otherwise, packages with a positive duration keep their stored prices and
                    // get an end date that many days after today.
                    coursePriceBeanObj.setRetailPrice(myPackObj.getRetailPrice());
                    coursePriceBeanObj.setSalePrice(myPackObj.getSalePrice());
                    coursePriceBeanObj.setDiscount(myPackObj.getDiscount());

                    Date datte =
                        dateObj.getAfterDaysDate(myPackObj.getValidityDuration(), "dd-MM-yyyy");
                    if (datte != null)
                      coursePriceBeanObj.setValidityDate(
                          dateObj.dateToString(datte, "dd-MM-yyyy"));
                  }
                  // days-dates convert [stop]

                  // apply the promo code discount (percent or fixed amount)
                  BigDecimal amount = new BigDecimal(0);
                  // amount starts at zero, and only the branches below replace it. Percent
                  // example: discountPC 15 and sale price 200 give 0.15 × 200 = 30, so amount is
                  // 170. Dividing by 100 always terminates, so the divide needs no MathContext.
                  if ("Percent".equals(discountTypePC)
                      && discountPC > 0
                      && coursePriceBeanObj.getSalePrice().compareTo(new BigDecimal(0)) == 1) {

                    BigDecimal discountedAmount =
                        new BigDecimal(discountPC)
                            .divide(new BigDecimal(100))
                            .multiply(coursePriceBeanObj.getSalePrice());
                    logger.info("DiscountedAmount: " + discountedAmount);
                    amount = coursePriceBeanObj.getSalePrice().subtract(discountedAmount);
                    logger.info("Amount: " + amount);
                  } else if (discountPC > 0
                      && coursePriceBeanObj.getSalePrice().compareTo(new BigDecimal(0)) == 1) {
                    // Fixed-amount case: the discount is subtracted only when the sale price is
                    // strictly greater than it, e.g. 200 with a discount of 50 gives 150.
                    if (discountPC != null
                        && coursePriceBeanObj.getSalePrice().compareTo(new BigDecimal(discountPC))
                            == 1) {
                      amount = coursePriceBeanObj.getSalePrice().subtract(new BigDecimal(discountPC));
                      logger.info("Fixed Amount: " + amount);
                    }
                  }

                  // The discounted amount becomes the new sale price, rounded half up to two
                  // decimals and then stripped of trailing zeros. So 169.995 becomes 170.00 and
                  // then drops its zero digits.
                  coursePriceBeanObj.setSalePrice(
                      amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros());
                  // The new discount percent is measured against retail. Retail 250 and amount 170
                  // give 80 / 250 = 0.32 at five significant digits; times 100 that is 32.00, and
                  // intValue truncates any fraction.
                  BigDecimal discount =
                      coursePriceBeanObj
                          .getRetailPrice()
                          .subtract(amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros());
                  MathContext mc = new MathContext(5);
                  BigDecimal divide = discount.divide(coursePriceBeanObj.getRetailPrice(), mc);
                  BigDecimal percent = divide.multiply(new BigDecimal(100));
                  // Only a positive percent overwrites the discount; otherwise the value set
                  // earlier from the package or the cost service stays.
                  if (percent.compareTo(new BigDecimal(0)) == 1)
                    coursePriceBeanObj.setDiscount(percent.intValue());

                  packTypeList.add(coursePriceBeanObj);
                }
                // The group takes the pack type title only when it holds packages, and that title
                // is what decides below whether the group is included.
                if (packTypeList != null && packTypeList.size() > 0) {
                  packTypeObj.setList(packTypeList);
                  packTypeObj.setPackType(myObjPTL.getPackTypeTitle());
                }
              }
              if (packTypeObj != null
                  && packTypeObj.getPackType() != null
                  && packTypeObj.getPackType().length() > 0) packageTypeList.add(packTypeObj);
            } // whileloop (for packType)

            // Set only when the paid pack type list is non-null; success is reported either way.
            responseObj.setObj(packageTypeList);
          }
          responseObj.setResponseTxt("success");
        }
        // Ends the transaction begun after the input check and closes the manager.
        entityManager.getTransaction().commit();
        entityManager.close();
        logger.info(
            "END ************************* PromoCodeVerifyingService *******************************");
      }

    } catch (Exception e) {
      e.getStackTrace();
    }
    return responseObj;
  }
}
