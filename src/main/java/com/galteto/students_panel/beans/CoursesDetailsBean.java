/*
 * Describes one course by id, title and subtitle, and attaches three lists: feature entries, promo
 * descriptions and package-type groups.
 */
package com.galteto.students_panel.beans;

import java.util.List;
import com.galteto.courses_features.beans.CourseFeaturesPojo;

public class CoursesDetailsBean {

	private Integer courseId;
	private String courseTitle;
	private String courseSubTitle;
	/**
	 * All three list setters keep the caller's list reference, so the bean shares the lists it is
	 * given rather than copying them. An unset list reads as null, not empty.
	 */
	private List<CourseFeaturesPojo> featuresList;
	private List<CoursePromoxBean> promoList;
	/**
	 * Each PackageTypeBean entry holds a pack-type label and its own PackageBean list. No size or
	 * non-null check is applied to this list.
	 */
	private List<PackageTypeBean> twoPriceList;

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public String getCourseSubTitle() {
		return courseSubTitle;
	}

	public void setCourseSubTitle(String courseSubTitle) {
		this.courseSubTitle = courseSubTitle;
	}

	public List<CourseFeaturesPojo> getFeaturesList() {
		return featuresList;
	}

	public void setFeaturesList(List<CourseFeaturesPojo> featuresList) {
		this.featuresList = featuresList;
	}

	public List<CoursePromoxBean> getPromoList() {
		return promoList;
	}

	public void setPromoList(List<CoursePromoxBean> promoList) {
		this.promoList = promoList;
	}

	public List<PackageTypeBean> getTwoPriceList() {
		return twoPriceList;
	}

	public void setTwoPriceList(List<PackageTypeBean> twoPriceList) {
		this.twoPriceList = twoPriceList;
	}
}
