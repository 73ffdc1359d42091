package com.cylalix.smartpos.tysmartposapi.modules.scanner;

/**
 * Told of the scanner's answer: its result code (0 a code was read) and the code's content.
 */
public interface ScanResultListener {
    /**
     * content holds the code that was read when resultCode is 0.
     */
    void onScanResult(int resultCode, String content);
}
