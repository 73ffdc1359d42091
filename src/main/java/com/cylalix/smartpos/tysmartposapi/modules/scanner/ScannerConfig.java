package com.cylalix.smartpos.tysmartposapi.modules.scanner;

/**
 * How a scan is to be made; the terminal's scanner app uses its own settings, so no option is
 * passed on yet.
 */
public class ScannerConfig {
}
