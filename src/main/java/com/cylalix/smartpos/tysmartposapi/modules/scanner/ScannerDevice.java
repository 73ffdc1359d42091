package com.cylalix.smartpos.tysmartposapi.modules.scanner;

/**
 * The scanner calls of TYSmartPosApi, one device module.
 */
public interface ScannerDevice {
    /**
     * scannerConfig passes no options on; the scanner app's own settings decide the scan.
     */
    void startScan(ScannerConfig scannerConfig, ScanResultListener resultListener);
    void stopScan();
}
