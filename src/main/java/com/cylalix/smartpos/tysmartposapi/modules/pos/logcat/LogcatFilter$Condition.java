/*
 * Marker type for logcat filter conditions; it declares no methods.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

public interface LogcatFilter$Condition {
}
