/*
 * Holds one key string as a filter condition, which TYLogcat.startLogcat puts into the "key"
 * intent extra.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

public final class LogcatFilter$Key implements LogcatFilter$Condition {
   private String key;

   private LogcatFilter$Key() {
   }

   public LogcatFilter$Key(String key) {
      this.key = key;
   }

   public String getKey() {
      return this.key;
   }
}
