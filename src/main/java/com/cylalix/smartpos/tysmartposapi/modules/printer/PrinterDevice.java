/*
 * Declares the printer module's calls: the append methods and setters return nothing, the print,
 * feed, status and startPrintElement calls return an int, and initPrinter, startPrint and the two
 * template calls report through a PrinterInitListener or PrinterListener.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.Map;

/**
 * The printer calls of TYSmartPosApi, one device module.
 */
public interface PrinterDevice {
    void appendBarcode(int type, String content);
    void appendBitmap(Bitmap bp);
    void appendPrintElement(PrintElement pe);
    void appendScript(String text);
    void appendText(String text, int align, int fontSize, boolean isBold);
    int feedPaper(int value);
    int getPrinterStatus();
    boolean initPrinter(PrinterInitListener initListener);
    int printBarcode(int type, String content);
    int printBitmap(Bitmap bp);
    /**
     * printData is a raw Map, so the types of its keys and values are not checked when compiling.
     */
    void printCustomTemplate(Map printData, String templateName, String format, int delay, PrinterListener listener);
    void printTemplate(Map printData, String templateName, int delay, int startFeed, int endFeed, PrinterListener listener);
    int printText(String text, int align, int fontSize, boolean isBold);
    void releasePrinter();
    void setLineSpace(int pixels);
    void setTypeface(Typeface tf);
    void startPrint(PrinterListener listener);
    int startPrintElement();
}
