package com.cylalix.smartpos.tysmartposapi.modules.printer;

/**
 * Told whether the printer service was bound.
 */
public interface PrinterInitListener {
    /**
     * success is false when the printer service could not be bound.
     */
    void onPrinterInit(boolean success);
}
