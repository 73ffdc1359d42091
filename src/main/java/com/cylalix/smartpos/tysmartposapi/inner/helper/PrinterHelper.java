/*
 * Builds print jobs by collecting PrintElements in a pending list. Elements come from text,
 * bitmaps, codes, script lines or XML template lines. startPrintElement renders the list into one
 * bitmap with the current typeface and line spacing and sends it to PrinterSupport. initPrinter
 * must run first, because it creates the list; elements appended before that are dropped with a
 * log. It also loads a default font and resets line spacing to 5. setPrinterSupport must be called
 * before any method that feeds, prints or reads status. Status 0 means success; -2, -3 and -4 are
 * reported as out of paper, low battery and high temperature; -1 is unknown or an exception; -5 is
 * returned here for bad arguments or an empty job.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.cylalix.smartpos.support.printer.PrinterSupport;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.BitmapUtils;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.EncodingHandler;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintLine;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintUtils;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.Template;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.XmlUtil;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述    提供打印相关Helper
 */

public class PrinterHelper {
    private final String TAG = "PrinterHelper";

    private static PrinterHelper mPrinterHelper;
    private final Context mContext;
    /**
     * Font used when rendering text; initPrinter loads one only if none is set, and setTypeface
     * replaces it.
     */
    private Typeface tf;
    /**
     * Line spacing handed to buildPrintBitmap; initPrinter resets it to 5, so setLineSpace must
     * come after initPrinter to take effect.
     */
    private int yPixel;
    /**
     * Pending elements; null before initPrinter and after releasePrinter, and emptied by each
     * startPrintElement.
     */
    private List mPrintList;
    /**
     * Set only through setPrinterSupport and used without a null check.
     */
    private PrinterSupport mPrinterSupport;

    private PrinterHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first context passed is kept.
     */
    public static PrinterHelper getInstance(Context context) {
        if (mPrinterHelper == null) {
            synchronized (PrinterHelper.class) {
                if (mPrinterHelper == null) {
                    mPrinterHelper = new PrinterHelper(context);
                }
            }
        }
        return mPrinterHelper;
    }

    /**
     * Only queues the code as a 384 by 200 bitmap from EncodingHandler.createQRCode; if encoding
     * throws WriterException, nothing is appended.
     */
    public void appendBarcode(int type, String contents) {
        if (contents == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.createQRCode(type, contents, 384, 200);
            PrintElement element = new PrintElement(bitmap);
            appendPrintElement(element);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void appendBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            PrintElement element = new PrintElement(bitmap);
            appendPrintElement(element);
        }
    }

    /**
     * Drops the element with an error log while no list exists, that is, before initPrinter or
     * after releasePrinter.
     */
    public void appendPrintElement(PrintElement e) {
        if (mPrintList == null) {
            TYLog.e(TAG, "printElement is null!!!");
            return;
        }
        mPrintList.add(e);
    }

    /**
     * PrintUtils.parsePrintLines turns the script into elements, which are appended in their
     * parsed order.
     */
    public void appendScript(String source) {
        if (source != null) {
            List<PrintElement> elements = PrintUtils.parsePrintLines(source);
            for (PrintElement e : elements) {
                appendPrintElement(e);
            }
        }
    }

    public void appendText(String content, int align, int size, boolean bold) {
        if (content != null) {
            PrintElement per = new PrintElement(content, align, size, bold);
            appendPrintElement(per);
        }
    }

    public int feedPaper(int distance) {
        return mPrinterSupport.feedPaper(distance);
    }

    public int getPrinterStatus() {
        return mPrinterSupport.getPrinterStatus();
    }

    /**
     * Loads Unifont if the file exists, otherwise Roboto-Light, and only when no typeface is set
     * yet.
     */
    public boolean initPrinter(PrinterInitListener listener) {
        if (tf == null) {
            File fontPath = new File("system/fonts/Unifont.ttf");
            if (!fontPath.exists()) {
                fontPath = new File("system/fonts/Roboto-Light.ttf");
            }
            tf = Typeface.createFromFile(fontPath);
        }

        // Reinitialising discards any elements still pending from an earlier job.
        if (mPrintList == null) {
            mPrintList = new ArrayList();
        } else {
            mPrintList.clear();
        }
        this.yPixel = 5;
        return mPrinterSupport.initPrinter(listener);
    }

    /**
     * Appends the code and then prints the whole pending list, including anything appended
     * earlier; any exception gives -1.
     */
    public int printBarcode(int type, String contents) {
        if (contents == null || contents.length() == 0) {
            TYLog.e(TAG, "params error !");
            return -5;
        }
        int status = 0;
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(type, contents, 384, 200);
            PrintElement pe = new PrintElement(bitmap);
            appendPrintElement(pe);
            status = startPrintElement();
        } catch (Exception e) {
            e.printStackTrace();
            status = -1;
        }
        return status;
    }

    public int printBitmap(Bitmap bitmap) {
        return mPrinterSupport.printBitmap(bitmap);
    }

    /**
     * Parses content as UTF-8 XML into a Template, fills each template line from elementStrings by
     * matching line name to map key, and turns lines into elements. It then prints them and
     * reports the result to the listener. Any exception, such as a non-String map value or a
     * non-numeric size, ends in onPrinterError(-1, message). Elements appended before the failure
     * stay pending.
     */
    public void printCustomTemplate(Map elementStrings, String key, String content,
                                    int delayMs, PrinterListener listener) {
        try {
            // The sleep blocks the calling thread for delayMs.
            if (delayMs > 0) {
                SystemClock.sleep(delayMs);
            }
            if (listener != null) {
                listener.onPrinterStart(key);
            }
            //xml解析
            InputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
            Template printTemplate = XmlUtil.sax(in);
            List<PrintLine> linelist = printTemplate.getPrintLineList();
            //遍历元素
            for (PrintLine templateLine : linelist) {
                // Scans the keys for one equal to the line's name; the first match sets the line's
                // value and the break ends the scan. Lines with no matching key keep the values
                // from the XML.
                Set keyset = elementStrings.keySet();
                for (Object aKeyset : keyset) {
                    String keyString = (String) aKeyset;
                    if (keyString.equals(templateLine.getName())) {
                        // Lines with these five names take the value as an encoded image string
                        // for BitmapUtils.stringToBitmap, with paper feed "0".
                        if ("CardHolderSignature".equals(templateLine.getName()) ||
                                "Logo".equals(templateLine.getName()) ||
                                "Image1".equals(templateLine.getName()) ||
                                "Image2".equals(templateLine.getName()) ||
                                "Image3".equals(templateLine.getName())) {
                            templateLine.setBitmap((String) elementStrings.get(aKeyset));
                            templateLine.setFeedpaper("0");
                        } else if ("Barcode".equals(templateLine.getName())) {
                            // The code type depends on the template name: QB_BANKQR sets "2",
                            // QB_MER_BANK sets "8", and any other name sets "9". The type is later
                            // parsed as an int for createQRCode.
                            if ("QB_BANKQR".equals(printTemplate.getName())) {
                                templateLine.setType("2");
                            } else if ("QB_MER_BANK".equals(printTemplate.getName())) {
                                templateLine.setType("8");
                            } else {
                                templateLine.setType("9");
                            }
                            templateLine.setBarcode((String) elementStrings.get(aKeyset));
                        } else {
                            templateLine.setText((String) elementStrings.get(aKeyset));
                        }
                        break;
                    }
                }
                // Precedence is bitmap, then barcode, then text. A bitmap that fails to decode, or
                // an empty barcode, adds nothing.
                if (templateLine.getBitmap() != null) {
                    Bitmap bitmap = BitmapUtils.stringToBitmap(templateLine.getBitmap());
                    if (bitmap != null) {
                        PrintElement pe = new PrintElement(bitmap);
                        appendPrintElement(pe);
                    }
                } else if (templateLine.getBarcode() != null) {
                    int type = Integer.parseInt(templateLine.getType());
                    String barCode = templateLine.getBarcode();
                    TYLog.i(TAG, "barCode : " + barCode);
                    Bitmap bitmap = null;
                    if (barCode != null && barCode.length() > 0) {
                        bitmap = EncodingHandler.createQRCode(type, barCode, 384, 200);
                    }
                    if (bitmap != null) {
                        PrintElement pe = new PrintElement(bitmap);
                        appendPrintElement(pe);
                    }
                } else {
                    int textSize = Integer.parseInt(templateLine.getTextsize());
                    int align = Integer.parseInt(templateLine.getAlign());
                    // A gray level above 5 means bold, so 6 is bold and 5 is not.
                    boolean isBold = templateLine.getGray() > 5;
                    TYLog.i(TAG, "title : " + templateLine.getTitle());
                    TYLog.i(TAG, "text : " + templateLine.getText());
                    // Title and text are joined with no separator, so "Amount:" and "10.00" give
                    // "Amount:10.00". When both are empty, the line is skipped.
                    String text = "";
                    if (templateLine.getTitle() != null && templateLine.getTitle().length() > 0) {
                        text += templateLine.getTitle();
                    }
                    if (templateLine.getText() != null && templateLine.getText().length() > 0) {
                        text += templateLine.getText();
                    }
                    if (text != null && text.length() > 0) {
                        PrintElement pe = new PrintElement(text, align, textSize, isBold);
                        appendPrintElement(pe);
                    }
                }
            }
            // A result of -5, meaning nothing to print, triggers no listener callback.
            int ret = startPrintElement();
            if (listener != null) {
                if (ret == 0) {
                    listener.onPrinterEnd(key);
                } else if (ret == -2) {
                    listener.onPrinterOutOfPaper();
                } else if (ret == -3) {
                    listener.onPrinterError(ret, "battery is too low");
                } else if (ret == -4) {
                    listener.onPrinterError(ret, "temperature is too high");
                } else if (ret == -1) {
                    listener.onPrinterError(ret, "unknown");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onPrinterError(-1, e.getMessage());
            }
        }
    }

    /**
     * Returns -5 for null content; otherwise returns the status of printing all pending elements,
     * including earlier ones.
     */
    public int printText(String content, int align, int size, boolean bold) {
        if (content == null) {
            TYLog.e(TAG, "param is null !");
            return -5;
        }
        // A limit of -1 keeps empty and trailing parts. For example, "A\n\nB\n" gives "A", "",
        // "B", "", and each empty part becomes " ", so blank lines still take up space.
        String[] array = content.split("\n", -1);
        for (String s : array) {
            if (TextUtils.isEmpty(s)) {
                s = " ";
            }
            PrintElement element = new PrintElement(s, align, size, bold);
            appendPrintElement(element);
        }
        return startPrintElement();
    }

    /**
     * Prints the template named templateName, whose XML is the print data's entry under that
     * name, as printCustomTemplate does after delay ms; paper is fed startFeed before and endFeed
     * after.
     */
    public void printTemplate(Map elementStrings, String templateName, int delay,
                              int startFeed, int endFeed, PrinterListener listener) {
        // Feed results are ignored, and the end feed still runs after a failed template because
        // printCustomTemplate catches its exceptions.
        feedPaper(startFeed);
        printCustomTemplate(elementStrings, templateName, (String) elementStrings.get(templateName), delay, listener);
        feedPaper(endFeed);
    }

    /**
     * Appends after this are dropped until initPrinter creates the list again.
     */
    public void releasePrinter() {
        if (mPrintList != null) {
            mPrintList.clear();
            mPrintList = null;
        }
        mPrinterSupport.releasePrinter();
    }

    /**
     * Negative values are logged and ignored; zero is accepted.
     */
    public void setLineSpace(int lineSpace) {
        if (lineSpace >= 0) {
            TYLog.d(TAG, "set setLineSpace success,yPixel = " + lineSpace);
            this.yPixel = lineSpace;
        } else {
            TYLog.d(TAG, "yPixel error: " + lineSpace);
        }
    }

    public void setPrinterSupport(PrinterSupport mPrinterSupport) {
        this.mPrinterSupport = mPrinterSupport;
    }

    public void setTypeface(Typeface tf) {
        if (tf != null) {
            TYLog.d(TAG, "set typeface success");
            this.tf = tf;
        } else {
            TYLog.d(TAG, "tf is null");
        }
    }

    /**
     * Reports to the listener under the key "printer"; -5 from an empty list triggers no callback.
     */
    public void startPrint(PrinterListener listener) {
        if (listener != null) {
            listener.onPrinterStart("printer");
        }
        int ret = startPrintElement();
        if (listener != null) {
            if (ret == 0) {
                listener.onPrinterEnd("printer");
            } else if (ret == -2) {
                listener.onPrinterOutOfPaper();
            } else if (ret == -1) {
                listener.onPrinterError(ret, "unknown");
            } else if (ret == -3) {
                listener.onPrinterError(ret, "battery is too low");
            } else if (ret == -4) {
                listener.onPrinterError(ret, "temperature is too high");
            }
        }
    }

    /**
     * Renders all pending elements into one bitmap and clears the list before printing, so a
     * failed print is not retried with the same elements.
     */
    public int startPrintElement() {
        int ret = 0;
        if (mPrintList != null && mPrintList.size() > 0) {
            Bitmap bitmap = BitmapUtils.buildPrintBitmap(mPrintList, tf, yPixel);
            mPrintList.clear();
            ret = printBitmap(bitmap);
        } else {
            TYLog.e(TAG, "startPrintElement: mPrintList is null");
            ret = -5;
        }
        return ret;
    }
}
