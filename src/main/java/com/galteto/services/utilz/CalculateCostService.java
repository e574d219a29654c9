/*
 * Derives a sale price for a day count from three tier rates. It also gives a retail price 40%
 * above a sale price and the whole-percent discount between the two. retailAmount and discount
 * take plain numbers, so getting all three figures means passing saleAmount's result on to them.
 */
package com.galteto.services.utilz;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class CalculateCostService {
	private static final Logger logger = Logger.getLogger(CalculateCostService.class);

	public double saleAmount(BeanReqCalculateDaysCost objBean) {
		double saleAmount = 0;
		try {
			logger.info("CalcuateForDays: " + objBean.getCalcuateForDays());
			logger.info("Week Rate: " + objBean.getWeekRate());
			logger.info("Month Rate: " + objBean.getMonthRate());
			logger.info("Year Rate: " + objBean.getYearRate());

			if (objBean.getCalcuateForDays() < 1) {
				return saleAmount;
			}

			double weekDays_B2 = 7;
			double monthDays_B3 = 31;
			double yearDays_B4 = 365;

			// A rate at or below 0 in any tier skips the formula, and 0 is returned.
			if (objBean.getWeekRate() > 0 && objBean.getMonthRate() > 0 && objBean.getYearRate() > 0) {
				double weekPerDayRate_C2 = objBean.getWeekRate();
				double monthPerDayRate_C3 = objBean.getMonthRate();
				double yearPerDayRate_C4 = objBean.getYearRate();

				double weekDaysRateTotal_D2 = weekDays_B2 * weekPerDayRate_C2;
				double monthDaysRateTotal_D3 = monthDays_B3 * monthPerDayRate_C3;
				double yearDaysRateTotal_D4 = yearDays_B4 * yearPerDayRate_C4;

				// Power curve K + B * days^P fitted through the week, month and year totals
				double powerP_F2 = 2 - Math.log10(11);
				// P is 2 minus log10(11), about 0.9586. B is chosen so the curve's rise from 31 to
				// 365 days equals the year total minus the month total, and K shifts it so 7 days
				// give the week total. With rates 10, 8 and 5, the totals are 70, 248 and 1825,
				// giving B ≈ 6.089 and K ≈ 30.68. For 14 days, K + B·14^P ≈ 107.1, which is ceiled
				// to 108.
				double baseB_E2 = (yearDaysRateTotal_D4 - monthDaysRateTotal_D3)
						/ (Math.pow(yearDays_B4, powerP_F2) - Math.pow(monthDays_B3, powerP_F2));
				double constantK_G2 = weekDaysRateTotal_D2 - (baseB_E2 * Math.pow(weekDays_B2, powerP_F2));
				saleAmount = Math.ceil(constantK_G2 + (baseB_E2 * Math.pow(objBean.getCalcuateForDays(), powerP_F2)));

				logger.info("Formula Calculated saleAmount " + saleAmount);
			}

			logger.info("Return saleAmount " + saleAmount);
		} catch (Exception e) {
			e.getStackTrace();
		}
		return saleAmount;
	}

	public double retailAmount(double saleAmount) {
		double amount = 0;
		try {
			// Adds 40% and rounds up: 100 becomes 140, and 99.5 gives 139.3, which is ceiled to
			// 140.
			amount = Math.ceil(saleAmount + ((saleAmount * 40) / 100));
		} catch (Exception e) {
			e.getStackTrace();
		}
		return amount;
	}
	
	public Integer discount(double saleAmount, double retailAmount) {
		Integer discuntPercent = 0;
		try {
			// Only a retail price above a positive sale price yields a discount; otherwise 0 is
			// returned. For example, 100 against 140 gives 40/140 = 28.57%, rounded to 29.
			if(retailAmount > 0 && saleAmount > 0 && retailAmount > saleAmount) {
				double discountVal = (retailAmount - saleAmount);
				logger.info("Discount: "+discountVal);
				double divide = (discountVal / retailAmount);
				logger.info("Divide: "+divide);
				double percent = (divide * 100);
				logger.info("Percent: "+percent);
				discuntPercent = (int) Math.round(percent);
				logger.info("DISCOUNT ROUND: "+discuntPercent);
			}
		} catch(Exception e) {
			e.getStackTrace();
		}
		return discuntPercent;
	}
}
