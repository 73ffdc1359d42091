package com.cylalix.smartpos.tysmartposapi.modules.scanner;

/**
 * The scanner calls of TYSmartPosApi.
 */
public interface ScannerDevice {
    void startScan(ScannerConfig scannerConfig, ScanResultListener resultListener);
    void stopScan();
}
