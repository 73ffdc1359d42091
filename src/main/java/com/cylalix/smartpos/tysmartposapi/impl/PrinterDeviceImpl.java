/*
 * Presents printer operations as one lazily created instance that forwards every call to a
 * PrinterHelper bound to the BasePos context. Building the instance also creates a PrinterSupport,
 * initializes it with that context and gives it to the helper, so the helper has it before any
 * printer call. Methods that return an int pass back the helper's value, falling back to -1 when
 * the helper is missing, or -6 for getPrinterStatus. Void methods are forwarded or skipped. The
 * static printerMap is shared across the process, so anything placed in it stays visible to later
 * template work.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.cylalix.smartpos.support.printer.PrinterSupport;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PrinterHelper;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterDevice;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;

import java.util.HashMap;
import java.util.Map;

public class PrinterDeviceImpl extends BasePos implements PrinterDevice {

    /**
     * Single instance, created on the first getInstance call and reused after that.
     */
    private static PrinterDeviceImpl printerDevice;
    /**
     * Public, mutable and static: PrintUtils.convertCmdToTemplateFormat puts a script's QR codes
     * and images here, by the names its template lines carry.
     */
    public static Map printerMap = new HashMap();
    private final String TAG = "PrinterDeviceImpl";
    /**
     * Set once in the instance initializer and final afterwards, so every call on this instance
     * goes to that helper.
     */
    private final PrinterHelper mPrinterHelper;

    {
        // The instance initializer runs before the empty constructor body. The private constructor
        // is reached only from getInstance, so this wiring happens once, on the first call.
        mPrinterHelper = PrinterHelper.getInstance(getContext());

        PrinterSupport printerSupport = new PrinterSupport();
        printerSupport.init(getContext());

        // The support is initialized with the context before it is handed over, so the helper only
        // ever holds an initialized support.
        mPrinterHelper.setPrinterSupport(printerSupport);
    }

    private PrinterDeviceImpl() {

    }

    /**
     * Double-checked creation: the outer test avoids the lock once the instance exists, and the
     * inner test stops two racing threads from each running the initializer and building a
     * PrinterSupport.
     */
    public static PrinterDeviceImpl getInstance() {
        if (printerDevice == null) {
            synchronized (PrinterDeviceImpl.class) {
                if (printerDevice == null) {
                    printerDevice = new PrinterDeviceImpl();
                }
            }
        }
        return printerDevice;
    }

    @Override
    public boolean initPrinter(PrinterInitListener printerInitListener) {
        if (mPrinterHelper != null) {
            return mPrinterHelper.initPrinter(printerInitListener);
        }
        return false;
    }

    @Override
    public void releasePrinter() {
        if (mPrinterHelper != null) {
            mPrinterHelper.releasePrinter();
        }
    }

    @Override
    public void startPrint(PrinterListener printerListener) {
        if (mPrinterHelper != null) {
            mPrinterHelper.startPrint(printerListener);
        }
    }

    @Override
    public int startPrintElement() {
        if (mPrinterHelper != null) {
            return mPrinterHelper.startPrintElement();
        }
        return -1;
    }

    @Override
    public int getPrinterStatus() {
        if (mPrinterHelper != null) {
            return mPrinterHelper.getPrinterStatus();
        }
        // The fallback here is -6, unlike the -1 that the other int-returning methods use when the
        // helper is missing.
        return -6;
    }

    @Override
    public int feedPaper(int length) {
        if (mPrinterHelper != null) {
            return mPrinterHelper.feedPaper(length);
        }
        return -1;
    }

    @Override
    public int printText(String text, int align, int fontSize, boolean isBold) {
        if (mPrinterHelper != null) {
            return mPrinterHelper.printText(text, align, fontSize, isBold);
        }
        return -1;
    }

    @Override
    public void appendText(String text, int align, int fontSize, boolean isBold) {
        if (mPrinterHelper != null) {
            mPrinterHelper.appendText(text, align, fontSize, isBold);
        }
    }

    @Override
    public int printBarcode(int type, String content) {
        if (mPrinterHelper != null) {
            return mPrinterHelper.printBarcode(type, content);
        }
        return -1;
    }

    @Override
    public void appendBarcode(int type, String content) {
        if (mPrinterHelper != null) {
            mPrinterHelper.appendBarcode(type, content);
        }
    }

    @Override
    public int printBitmap(Bitmap bitmap) {
        if (mPrinterHelper != null) {
            return mPrinterHelper.printBitmap(bitmap);
        }
        return -1;
    }

    @Override
    public void appendBitmap(Bitmap bitmap) {
        if (mPrinterHelper != null) {
            mPrinterHelper.appendBitmap(bitmap);
        }
    }

    @Override
    public void appendScript(String text) {
        if (mPrinterHelper != null) {
            mPrinterHelper.appendScript(text);
        }
    }


    @Override
    public void appendPrintElement(PrintElement element) {
        if (mPrinterHelper != null)
            mPrinterHelper.appendPrintElement(element);
    }

    @Override
    public void setLineSpace(int space) {
        if (mPrinterHelper != null)
            mPrinterHelper.setLineSpace(space);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (mPrinterHelper != null)
            mPrinterHelper.setTypeface(typeface);
    }

    @Override
    public void printTemplate(Map printData, String templateName, int delay, int startFeed, int endFeed, PrinterListener printerListener) {
        // The data map, template name, delay and feed values are passed to the helper unchecked;
        // the listener receives the helper's callbacks.
        if (mPrinterHelper != null)
            mPrinterHelper.printTemplate(printData, templateName, delay, startFeed, endFeed, printerListener);
    }

    @Override
    public void printCustomTemplate(Map printData, String templateName, String format, int delay, final PrinterListener printerListener) {
        // The format string travels with the data and template name to the helper unchanged;
        // nothing is validated at this level.
        if (mPrinterHelper != null)
            mPrinterHelper.printCustomTemplate(printData, templateName, format, delay, printerListener);
    }

}
