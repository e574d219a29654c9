/*
 * Lists approved reviews in one of two modes. With a positive course id, it returns that course's
 * reviews newest first, 25 per page. Without one, it returns three random approved reviews rated 4
 * or 5. Each review is enriched with a photo looked up by mobile number, as in RatingListService.
 * The response reads "failed" until the whole list is built, and only then is it set to "success"
 * with the list attached.
 */
package com.galteto.website.rating;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class WebRatingService {
	
	private static final Logger logger = Logger.getLogger(WebRatingService.class);
	@Autowired
	DataSource appDataSource;
	@Autowired
	private Environment env;

	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {

		RatingReqBean objBean = (RatingReqBean) obj;

		ResponsePojo responseObj = new ResponsePojo();
		Connection conn = null;
		try {
			// Preset to "failed" so that a null connection or any exception returns that status
			// with no list.
			responseObj.setResponseTxt("failed");

			conn = appDataSource.getConnection();

			if (conn != null) {
				List<ReviewsBean> dataList = new ArrayList<ReviewsBean>();
				MakeDate mkdateObj = new MakeDate();

				// A missing page is treated as the first page.
				if (objBean.getPage() == null) {
					objBean.setPage(0);
				}

				String sqlQry = "";
				String limitQry = "";
				if (objBean.getCourseId() != null && objBean.getCourseId() > 0) {
					int rowPerPage = 25;
					sqlQry = " AND course_id=? ";
					
					// The offset is page × 25. For example, page 2 gives "limit 50, 25", which is
					// rows 51 to 75.
					limitQry = " order by id desc limit " + (objBean.getPage() * rowPerPage) + ", " + rowPerPage;
				}else{
					// without a course: three random high ratings
					limitQry = " and (rating=4 OR rating=5) order by rand() limit 3 ";
				}

				// The course filter and its placeholder are appended only for a positive course
				// id. The binding below must therefore test the same condition, or the parameter
				// count will not match.
				PreparedStatement psA = conn
						.prepareStatement("SELECT rating,student_name,remarks,created_date_time,mobile FROM "+MysqlTableNames.getRating()+" WHERE status=1 "+sqlQry+" "+limitQry);
				
				if (objBean.getCourseId() != null && objBean.getCourseId() > 0) {
					
					psA.setInt(1, objBean.getCourseId());
				}
				logger.info("query: " + psA);
				
				ResultSet rsA = psA.executeQuery();
				while (rsA.next()) {
					ReviewsBean beanObj = new ReviewsBean();
					beanObj.setRating(rsA.getInt("rating"));
					beanObj.setStudentName(rsA.getString("student_name"));
					beanObj.setRemarks(rsA.getString("remarks"));
					
					if (rsA.getDate("created_date_time") != null) {
						beanObj.setCreatedDateTime(mkdateObj
								.changeDateTimeFormat(
										rsA.getDate("created_date_time"),
										"dd-MM-yyyy"));
					}
					
					if (rsA.getString("mobile") != null && rsA.getString("mobile").length() > 0) {
						logger.info("GET Photo SQL: " + rsA.getString("mobile"));

						PreparedStatement psB = conn
								.prepareStatement("SELECT photo FROM "+MysqlTableNames.getStudentsDetails()+" WHERE mobile=? limit 1");
						psB.setString(1, rsA.getString("mobile"));
						logger.info("query: " + psB);
						ResultSet rsB = psB.executeQuery();
						if (rsB.next()) {
							if(rsB.getString("photo") != null){
								
								beanObj.setProfilePic(env.getProperty("virtualUrlTemp")+"/"+rsB.getString("photo"));
							}else{
								beanObj.setProfilePic(null);
							}
						}
						rsB.close();
						psB.close();
					}
					dataList.add(beanObj);
				}
				rsA.close();
				psA.close();
				conn.close();
				
				responseObj.setObj(dataList);
				responseObj.setResponseTxt("success");
				return responseObj;	
			}
		} catch (Exception e) {
			// The exception is swallowed, leaving the response at "failed" with no obj.
			e.getStackTrace();
		} finally {
			if (conn != null) {
				try {
					// Close failures are ignored.
					conn.close();
				} catch (SQLException ignored) {
				}
			}
		}

		return responseObj;
	}
}
