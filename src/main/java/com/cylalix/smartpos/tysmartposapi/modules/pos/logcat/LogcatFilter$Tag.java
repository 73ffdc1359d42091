/*
 * Holds one tag string as a filter condition, which TYLogcat.startLogcat puts into the "tag"
 * intent extra.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

public final class LogcatFilter$Tag implements LogcatFilter$Condition {
   private String tag;

   private LogcatFilter$Tag() {
   }

   public LogcatFilter$Tag(String tag) {
      this.tag = tag;
   }

   public String getTag() {
      return this.tag;
   }
}
