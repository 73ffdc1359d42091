/*
 * Holds a pid as a string filter condition, which TYLogcat.startLogcat puts into the "pid" intent
 * extra.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

public final class LogcatFilter$Pid implements LogcatFilter$Condition {
   private String pid;

   private LogcatFilter$Pid() {
   }

   public LogcatFilter$Pid(String pid) {
      this.pid = pid;
   }

   public String getPid() {
      return this.pid;
   }
}
