/*
 * Holds a rating summary: a total count as an Integer, plus an average and five per-star values as
 * Strings, each with a getter and setter.
 */
package com.galteto.website.rating;

public class RatingBean {

	private Integer totalRating;
	/**
	 * The average is stored as text, so any rounding or formatting is up to the caller of the
	 * setter; this class does no arithmetic.
	 */
	private String averageRating;
	/**
	 * The five star fields are set one by one, and nothing here ties them to totalRating or to
	 * each other.
	 */
	private String starOne;
	private String starTwo;
	private String starThree;
	private String starFour;
	private String starFive;

	public Integer getTotalRating() {
		return totalRating;
	}

	public void setTotalRating(Integer totalRating) {
		this.totalRating = totalRating;
	}

	public String getAverageRating() {
		return averageRating;
	}

	public void setAverageRating(String averageRating) {
		this.averageRating = averageRating;
	}

	public String getStarOne() {
		return starOne;
	}

	public void setStarOne(String starOne) {
		this.starOne = starOne;
	}

	public String getStarTwo() {
		return starTwo;
	}

	public void setStarTwo(String starTwo) {
		this.starTwo = starTwo;
	}

	public String getStarThree() {
		return starThree;
	}

	public void setStarThree(String starThree) {
		this.starThree = starThree;
	}

	public String getStarFour() {
		return starFour;
	}

	public void setStarFour(String starFour) {
		this.starFour = starFour;
	}

	public String getStarFive() {
		return starFive;
	}

	public void setStarFive(String starFive) {
		this.starFive = starFive;
	}
}
