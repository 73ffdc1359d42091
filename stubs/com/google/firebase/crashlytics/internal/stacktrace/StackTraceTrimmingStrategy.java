// Stand-in for Crashlytics' StackTraceTrimmingStrategy (not served by a registry): the one method
// NewlandPrintCallback implements.
package com.google.firebase.crashlytics.internal.stacktrace;

public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace);
}
