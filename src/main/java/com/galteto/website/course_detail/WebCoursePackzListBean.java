/*
 * Pairs a list of WebCoursePackzTopBean with a list of PackageTypeBean; the setters keep the given
 * list references.
 */
package com.galteto.website.course_detail;

import java.util.List;
import com.galteto.students_panel.beans.PackageTypeBean;

public class WebCoursePackzListBean {

	/**
	 * Nothing here ties topList to fullList; each is set separately.
	 */
	private List<WebCoursePackzTopBean> topList;
	private List<PackageTypeBean> fullList;

	public List<WebCoursePackzTopBean> getTopList() {
		return topList;
	}

	public void setTopList(List<WebCoursePackzTopBean> topList) {
		this.topList = topList;
	}

	public List<PackageTypeBean> getFullList() {
		return fullList;
	}

	public void setFullList(List<PackageTypeBean> fullList) {
		this.fullList = fullList;
	}
}
