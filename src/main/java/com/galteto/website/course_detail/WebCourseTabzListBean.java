/*
 * Heading and tab URL of one course tab, as sent to the page.
 */
package com.galteto.website.course_detail;

public class WebCourseTabzListBean {
   private String heading;
   private String tabUrl;
   public String getHeading() {
      return heading;
   }
   public void setHeading(String heading) {
      this.heading = heading;
   }
   public String getTabUrl() {
      return tabUrl;
   }
   public void setTabUrl(String tabUrl) {
      this.tabUrl = tabUrl;
   }   
}
