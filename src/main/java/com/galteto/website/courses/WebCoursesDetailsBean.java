/*
 * Assembles everything about one course into a single holder: identity and page meta text,
 * features, promos, prices, tabs, related courses and ratings. It computes nothing; each field is
 * whatever the caller set, null otherwise.
 */
package com.galteto.website.courses;

import java.util.List;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.students_panel.beans.PackageTypeBean;
import com.galteto.website.course_detail.CourseFeaturesBeanResp;
import com.galteto.website.rating.RatingResponseBean;

/**
 * Pulls types from the hibernate entity, students_panel, course_detail and rating packages, so
 * changes to those types change what this holder exposes.
 */
public class WebCoursesDetailsBean {

	private Integer courseId;
	private String courseTitle;
	private String courseUrl;
	private String courseSubTitle;
	private String courseImage;
	private String metaTitle;
	private String metaDescription;
	private String metaKeywords;
	/**
	 * featuresList reuses CourseFeaturesBeanResp, whose own list field accepts any element type.
	 */
	private List<CourseFeaturesBeanResp> featuresList;
	/**
	 * promoList uses the courses package's CoursePromoBean, not CoursePromozBean from
	 * course_detail; both carry only a description.
	 */
	private List<CoursePromoBean> promoList;
	/**
	 * priceList holds PackageTypeBean entries, the same type WebCoursePackzListBean uses for its
	 * fullList.
	 */
	private List<PackageTypeBean> priceList;
	/**
	 * tabs is List<?>, so any element type can be set and elements come back as Object, while
	 * tabObj holds a single CoursesTabs entity.
	 */
	private List<?> tabs;
	private CoursesTabs tabObj;
	/**
	 * relatedCourses uses WebRelatedCoursesBean, which adds categoryName to the fields of
	 * WebRelatedCoursezBean.
	 */
	private List<WebRelatedCoursesBean> relatedCourses;
	/**
	 * A single RatingResponseBean object rather than a list.
	 */
	private RatingResponseBean ratingReviewsObj;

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

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}

	public String getCourseSubTitle() {
		return courseSubTitle;
	}

	public void setCourseSubTitle(String courseSubTitle) {
		this.courseSubTitle = courseSubTitle;
	}

	public String getCourseImage() {
		return courseImage;
	}

	public void setCourseImage(String courseImage) {
		this.courseImage = courseImage;
	}

	public String getMetaTitle() {
		return metaTitle;
	}

	public void setMetaTitle(String metaTitle) {
		this.metaTitle = metaTitle;
	}

	public String getMetaDescription() {
		return metaDescription;
	}

	public void setMetaDescription(String metaDescription) {
		this.metaDescription = metaDescription;
	}

	public String getMetaKeywords() {
		return metaKeywords;
	}

	public void setMetaKeywords(String metaKeywords) {
		this.metaKeywords = metaKeywords;
	}

	public List<CourseFeaturesBeanResp> getFeaturesList() {
		return featuresList;
	}

	public void setFeaturesList(List<CourseFeaturesBeanResp> featuresList) {
		this.featuresList = featuresList;
	}

	public List<CoursePromoBean> getPromoList() {
		return promoList;
	}

	public void setPromoList(List<CoursePromoBean> promoList) {
		this.promoList = promoList;
	}

	public List<PackageTypeBean> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<PackageTypeBean> priceList) {
		this.priceList = priceList;
	}

	public List<?> getTabs() {
		return tabs;
	}

	public void setTabs(List<?> tabs) {
		this.tabs = tabs;
	}

	public CoursesTabs getTabObj() {
		return tabObj;
	}

	public void setTabObj(CoursesTabs tabObj) {
		this.tabObj = tabObj;
	}

	public List<WebRelatedCoursesBean> getRelatedCourses() {
		return relatedCourses;
	}

	public void setRelatedCourses(List<WebRelatedCoursesBean> relatedCourses) {
		this.relatedCourses = relatedCourses;
	}

	public RatingResponseBean getRatingReviewsObj() {
		return ratingReviewsObj;
	}

	public void setRatingReviewsObj(RatingResponseBean ratingReviewsObj) {
		this.ratingReviewsObj = ratingReviewsObj;
	}
}
