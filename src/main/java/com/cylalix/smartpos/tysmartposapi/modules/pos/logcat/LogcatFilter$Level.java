/*
 * Holds one level string as a filter condition, which TYLogcat.startLogcat puts into the "level"
 * intent extra.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

public final class LogcatFilter$Level implements LogcatFilter$Condition {
   private String level;

   private LogcatFilter$Level() {
   }

   public LogcatFilter$Level(String level) {
      this.level = level;
   }

   public String getLevel() {
      return this.level;
   }
}
