/*
 * Writes error lines to the Android log under one fixed tag, and prefixes each line with the
 * class, line number and method of the code that called logError.
 */
package com.cylalix.smartpos.printerreceipt;

import android.util.Log;

/*
      记录打印错误日志
 */
final class ReceiptLogger {

    private static String getCallerTag() {
        StackTraceElement[] stacks = new Throwable().getStackTrace();
        if (stacks.length < 2) {
            return "";
        }
        // Frame 0 is getCallerTag and frame 1 is logError, so frame 2 is the code that called
        // logError.
        return stacks[2].getClassName() + "(line:" + stacks[2].getLineNumber() + ")["
                + stacks[2].getMethodName() + "]\n";
    }

    public static void logError(String errorMesg) {
        Log.e("[ReceiptBuilder]", getCallerTag() + errorMesg);
    }

    public static void logError(String errorMesg, Throwable throwable) {
        Log.e("[ReceiptBuilder]", getCallerTag() + errorMesg, throwable);
    }
}
