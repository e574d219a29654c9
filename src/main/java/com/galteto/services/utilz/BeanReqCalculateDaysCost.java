/*
 * Holds the inputs that CalculateCostService.saleAmount reads: a day count and three per-day rates
 * for the week, month and year tiers.
 */
package com.galteto.services.utilz;

public class BeanReqCalculateDaysCost {
	/**
	 * Defaults to 0 like every field here; any value below 1 makes saleAmount return 0.
	 */
	private double calcuateForDays;
	private double weekRate;
	private double monthRate;
	private double yearRate;

	public double getWeekRate() {
		return weekRate;
	}

	public void setWeekRate(double weekRate) {
		this.weekRate = weekRate;
	}

	public double getMonthRate() {
		return monthRate;
	}

	public void setMonthRate(double monthRate) {
		this.monthRate = monthRate;
	}

	public double getYearRate() {
		return yearRate;
	}

	public void setYearRate(double yearRate) {
		this.yearRate = yearRate;
	}

	public double getCalcuateForDays() {
		return calcuateForDays;
	}

	public void setCalcuateForDays(double calcuateForDays) {
		this.calcuateForDays = calcuateForDays;
	}

}
