/*
 * Holds one package name as a filter condition, which TYLogcat.startLogcat puts into the
 * "packageName" intent extra.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

public final class LogcatFilter$Package implements LogcatFilter$Condition {
   private String pkgName;

   private LogcatFilter$Package() {
   }

   public LogcatFilter$Package(String pkgName) {
      this.pkgName = pkgName;
   }

   public String getPkgName() {
      return this.pkgName;
   }
}
