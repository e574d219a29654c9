/*
 * Row of the top price list: a pack id, a pack type label, a price and a whole-number day price.
 */
package com.galteto.website.course_detail;

import java.math.BigDecimal;

public class WebCoursePackzTopBean {
   /**
    * Pack id 0 marks the Free Trial row.
    */
   private Integer packId;
   private String packType;
   private BigDecimal price;
   private Integer dayPrice;
   public String getPackType() {
      return packType;
   }
   public void setPackType(String packType) {
      this.packType = packType;
   }
   public BigDecimal getPrice() {
      return price;
   }
   public void setPrice(BigDecimal price) {
      this.price = price;
   }
   public Integer getPackId() {
      return packId;
   }
   public void setPackId(Integer packId) {
      this.packId = packId;
   }
   public Integer getDayPrice() {
      return dayPrice;
   }
   public void setDayPrice(Integer dayPrice) {
      this.dayPrice = dayPrice;
   }
}
