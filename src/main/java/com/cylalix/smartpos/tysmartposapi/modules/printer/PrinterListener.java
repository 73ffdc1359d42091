package com.cylalix.smartpos.tysmartposapi.modules.printer;

/**
 * Told of a print job: its start and end, the paper running out, or an error with its code.
 */
public interface PrinterListener {
    void onPrinterStart(String key);

    void onPrinterEnd(String key);

    void onPrinterOutOfPaper();

    /**
     * Running out of paper has its own call, which carries no code.
     */
    void onPrinterError(int code, String message);
}
