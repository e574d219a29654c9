/*
 * Pairs one RatingBean summary with a list of ReviewsBean entries; the setter stores the given
 * list reference, so later changes to that list show through.
 */
package com.galteto.website.rating;

import java.util.List;

public class RatingResponseBean {

	private RatingBean rating;
	private List<ReviewsBean> reviews;

	public RatingBean getRating() {
		return rating;
	}

	public void setRating(RatingBean rating) {
		this.rating = rating;
	}

	public List<ReviewsBean> getReviews() {
		return reviews;
	}

	public void setReviews(List<ReviewsBean> reviews) {
		this.reviews = reviews;
	}
}
