/*
 * Lists the upcoming-exam courses of one website through CoursesRepository.upcomingExams, mapping
 * each Courses entity to a WebCoursesDetailsBean and wrapping the list in a ResponsePojo. A
 * missing websiteId returns "failed"; otherwise the list, possibly empty, is returned with
 * "success".
 */
package com.galteto.website.courses;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.pojo.response.ResponsePojo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpcomingExamsService {
	private static final Logger logger = Logger.getLogger(UpcomingExamsService.class);

	@Autowired
	private CoursesRepository corsRepo;
	
	public Object execute(AWebCoursesBean objBean) {
		ResponsePojo reponseObj = new ResponsePojo();
		try {
			reponseObj.setResponseTxt("failed");
			logger.info("WebsiteId: "+objBean.getWebsiteId());
			if(objBean.getWebsiteId()==null) {
				return reponseObj;
			}
			// A maxRows of null or 0 falls back to 8; a negative value passes through unchanged to
			// the repository.
			if(objBean.getMaxRows()==null || objBean.getMaxRows()==0) {
				objBean.setMaxRows(8);//default
			}
			List<WebCoursesDetailsBean> dataList = new ArrayList<WebCoursesDetailsBean>();
			WebCoursesDetailsBean resObj = new WebCoursesDetailsBean();
			
			// Which rows count as upcoming, and their order, are decided by the repository query,
			// not here.
			List<Courses> courses = corsRepo.upcomingExams(objBean.getWebsiteId(), objBean.getMaxRows());
			Iterator<?> iterator = courses.iterator();
			while (iterator.hasNext()) {
				Courses myObj = (Courses) iterator.next();
				resObj = new WebCoursesDetailsBean();
				resObj.setCourseId(myObj.getCourseId());
				resObj.setCourseTitle(myObj.getCourseTitle());
				// The URL is only lowercased, with no trimming or hyphenation; a null URL leaves
				// the field unset.
				if(myObj.getCourseUrl()!=null) {
					resObj.setCourseUrl(myObj.getCourseUrl().toLowerCase());
				}
				
				resObj.setCourseSubTitle(myObj.getCourseSubTitle());
				resObj.setCourseImage(myObj.getCourseImage());
				
				dataList.add(resObj);
			}
			reponseObj.setObj(dataList);
			reponseObj.setResponseTxt("success");
			return reponseObj;

		} catch (Exception e) {
			// An exception, including one from the repository, leaves the response text "failed"
			// and is not rethrown, so the controller still answers 200.
			e.getStackTrace();
		}
		return reponseObj;
	}
	

}
