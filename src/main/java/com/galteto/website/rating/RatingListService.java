/*
 * Builds a rating summary and the newest reviews for one course over a single pooled connection.
 * An aggregate query counts approved (status=1) ratings, sums them and counts each star value from
 * 1 to 5; those figures become an average and per-star percentages. A second query then fetches up
 * to 25 approved reviews, newest first. For each review that has a mobile number, a third query
 * looks up a profile photo. A null course id returns an empty response, and any exception is
 * logged and yields whatever was filled in before it.
 */
package com.galteto.website.rating;

import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.util.system.MakeDate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class RatingListService {
	
	private static final Logger logger = Logger.getLogger(RatingListService.class);
	@Autowired
	DataSource appDataSource;
	@Autowired
	private Environment env;
	
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {

		RatingReqBean objBean = (RatingReqBean) obj;
		RatingResponseBean responseObj = new RatingResponseBean();
		Connection conn = null;
		try {

			logger.info("CourseId: " + objBean.getCourseId());

			// A null id returns before a connection is taken, so there is nothing to close here.
			if(objBean.getCourseId() == null){
				logger.info("Course Id is not available");
				return responseObj;
			}
			conn = appDataSource.getConnection();

			if (conn != null) {
				// An id of zero or below skips every query, and the method falls through to the
				// final return with an empty response. The finally block still closes the
				// connection.
				if (objBean.getCourseId() != null && objBean.getCourseId() > 0) {
					PreparedStatement ps = conn
							.prepareStatement("SELECT COUNT(id) as totalRating,"
									+ "SUM(rating) as sumRating,"
									+ "count(case when rating=1 then 1 else null end) as starOne,"
									+ "count(case when rating=2 then 1 else null end) as starTwo,"
									+ "count(case when rating=3 then 1 else null end) as starThree,"
									+ "count(case when rating=4 then 1 else null end) as starFour,"
									+ "count(case when rating=5 then 1 else null end) as starFive FROM "+MysqlTableNames.getRating()+" WHERE status=1 and course_id=?");
					ps.setInt(1, objBean.getCourseId());
					logger.info("query: " + ps);
					ResultSet rs = ps.executeQuery();
					if (rs.next()) {
						// A zero count means the course has no approved ratings. The rating
						// summary is then left unset, which also keeps the divisions below from
						// dividing by zero.
						if (rs.getInt("totalRating") > 0) {
							logger.info("Total: " + rs.getInt("totalRating"));
							logger.info("Sum: " + rs.getInt("sumRating"));
							logger.info("starOne: " + rs.getInt("starOne"));
							logger.info("starTwo: " + rs.getInt("starTwo"));
							logger.info("starThree: " + rs.getInt("starThree"));
							logger.info("starFour: " + rs.getInt("starFour"));
							logger.info("starFive: " + rs.getInt("starFive"));

							RatingBean ratingObj = new RatingBean();
							ratingObj.setTotalRating(rs.getInt("totalRating"));
							// The sum is cast to float before dividing so the fraction is kept.
							// For example, a sum of 17 over 4 ratings gives 4.25, where integer
							// division would give 4.
							Float avgRating = ((float) rs.getInt("sumRating")
									/ rs.getInt("totalRating"));
							logger.info("avgRating: " + avgRating);
							// Keeps at most two fraction digits and uses the default locale's
							// format. For example, 13 over 3 (4.333…) becomes "4.33".
							DecimalFormat df = new DecimalFormat();
							df.setMaximumFractionDigits(2);
							ratingObj.setAverageRating(df.format(avgRating));
							
							// A star level with no ratings leaves its field unset rather than "0".
							if (rs.getInt("starOne") > 0) {
								// The count is multiplied by 100 while still an int, then divided
								// as a float. For example, 3 one-star ratings out of 8 gives 300 /
								// 8 = 37.5.
								Float starOne = (float) (rs.getInt("starOne") * 100)
										/ rs.getInt("totalRating");
								logger.info("starOne: " + starOne);
								DecimalFormat adf = new DecimalFormat();
								adf.setMaximumFractionDigits(2);
								ratingObj.setStarOne(adf.format(starOne));
							}
							if (rs.getInt("starTwo") > 0) {
								Float starTwo = (float) (rs.getInt("starTwo") * 100)
										/ rs.getInt("totalRating");
								logger.info("starTwo: " + starTwo);
								DecimalFormat adf = new DecimalFormat();
								adf.setMaximumFractionDigits(2);
								ratingObj.setStarTwo(adf.format(starTwo));
							}
							if (rs.getInt("starThree") > 0) {
								Float starThree = (float) (rs
										.getInt("starThree") * 100)
										/ rs.getInt("totalRating");
								logger.info("starThree: " + starThree);
								DecimalFormat adf = new DecimalFormat();
								adf.setMaximumFractionDigits(2);
								ratingObj.setStarThree(adf.format(starThree));
							}
							if (rs.getInt("starFour") > 0) {
								Float starFour = (float) (rs.getInt("starFour") * 100)
										/ rs.getInt("totalRating");
								logger.info("starFour: " + starFour);
								DecimalFormat adf = new DecimalFormat();
								adf.setMaximumFractionDigits(2);
								ratingObj.setStarFour(adf.format(starFour));
							}
							if (rs.getInt("starFive") > 0) {
								Float starFive = (float) (rs.getInt("starFive") * 100)
										/ rs.getInt("totalRating");
								logger.info("starFive: " + starFive);
								DecimalFormat adf = new DecimalFormat();
								adf.setMaximumFractionDigits(2);
								ratingObj.setStarFive(adf.format(starFive));
							}
							// The summary is attached only when at least one approved rating
							// exists.
							responseObj.setRating(ratingObj);
						}
					}
					rs.close();
					ps.close();
					
					// The review list is attached even when it is empty, as long as the queries
					// succeed.
					List<ReviewsBean> dataList = new ArrayList<ReviewsBean>();
					MakeDate mkdateObj = new MakeDate();
					PreparedStatement psA = conn
							.prepareStatement("SELECT rating,student_name,remarks,created_date_time,mobile FROM "+MysqlTableNames.getRating()+" WHERE status=1 and course_id=? order by id desc limit 25");
					psA.setInt(1, objBean.getCourseId());
					logger.info("query: " + psA);
					
					ResultSet rsA = psA.executeQuery();
					while (rsA.next()) {
						ReviewsBean beanObj = new ReviewsBean();
						beanObj.setRating(rsA.getInt("rating"));
						beanObj.setStudentName(rsA.getString("student_name"));
						beanObj.setRemarks(rsA.getString("remarks"));
						
						// A null date leaves createdDateTime unset. Otherwise MakeDate renders it
						// as day-month-year.
						if (rsA.getDate("created_date_time") != null) {
							beanObj.setCreatedDateTime(mkdateObj
									.changeDateTimeFormat(
											rsA.getDate("created_date_time"),
											"dd-MM-yyyy"));
						}
						
						// This runs one extra query per review, so up to 25 photo lookups per
						// call. A review with no matching student row keeps profilePic unset.
						if (rsA.getString("mobile") != null && rsA.getString("mobile").length() > 0) {
							logger.info("GET Photo SQL: " + rsA.getString("mobile"));

							PreparedStatement psB = conn
									.prepareStatement("SELECT photo FROM "+MysqlTableNames.getStudentsDetails()+" WHERE mobile=? limit 1");
							psB.setString(1, rsA.getString("mobile"));
							logger.info("query: " + psB);
							ResultSet rsB = psB.executeQuery();
							if (rsB.next()) {
								if(rsB.getString("photo") != null){
									
									// The public URL is the virtualUrlTemp property, then "/",
									// then the stored photo name.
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
					responseObj.setReviews(dataList);
					return responseObj;	
				}
			}
		} catch (Exception e) {
			// Any failure is swallowed. The caller may get a rating summary with no reviews if the
			// second query failed.
			logger.error("Error while fetching ratings", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					logger.error("Error while closing connection", e);
				}
			}
		}
		return responseObj;
	}
}
