/*
 * One review entry: an Integer rating plus studentName, remarks, createdDateTime and profilePic,
 * all Strings with getter and setter pairs.
 */
package com.galteto.website.rating;

public class ReviewsBean {

	private Integer rating;
	private String studentName;
	private String remarks;
	/**
	 * The creation time is kept as text, so its format is whatever the caller of the setter
	 * supplies; nothing here parses it.
	 */
	private String createdDateTime;
	private String profilePic;

	public Integer getRating() {
		return rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(String createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}
}
