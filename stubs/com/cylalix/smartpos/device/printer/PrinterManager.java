/*
 * Stand-in for the cylalix terminal's printer-manager app (package
 * com.cylalix.smartpos.typrintermanager, a device that cannot be had here), with its two binder
 * faces: `old` (typrintermanager.aidl.IPrinter, bound by action PRINT_SERVICE) and `v30`
 * (typrintermanager.IPrinterInterface, component .PrinterService). It prints each bitmap (old) or
 * each receipt's pictures, read back with ReceiptParser (v30), on a 384-dot white page and writes
 * the page as a PNG into the folder it is given; it keeps the paper fed and answers the printer's
 * state (paper, temperature, power, a dead process), which the test or the example sets. A test or the example
 * registers a face from outside, through Robolectric's bindService shadow, behind
 * Terminal.remote(): a plain binder, so the SDK's proxies run as on a device.
 */
package com.cylalix.smartpos.device.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;
import com.cylalix.smartpos.printerreceipt.ReceiptParser;
import com.cylalix.smartpos.typrintermanager.IPrinterInterface$Stub;
import com.cylalix.smartpos.typrintermanager.aidl.IPrinter$Stub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrinterManager {
    private static final int DOTS = 384;

    private final File folder;
    public boolean outOfPaper;
    public boolean overheated;
    public boolean lowPower;
    /** The app's process has died: each call on the old face fails as a dead binder's does. */
    public boolean died;
    public boolean debug;
    /** The pages printed, in order. */
    public final List<File> pages = new ArrayList<>();
    /** Each paper feed asked for: lines (old), mm (v30). */
    public final List<Integer> feeds = new ArrayList<>();

    public final Old old = new Old();
    public final V30 v30 = new V30();

    public PrinterManager(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    /** The old face's status: 0 ready, 1 no paper, -12 overheated, -11 low power. */
    synchronized int status() {
        return outOfPaper ? 1 : overheated ? -12 : lowPower ? -11 : 0;
    }

    /** The page on white paper (a transparent dot is blank paper), written as page-N.png. */
    synchronized File page(Bitmap picture) throws IOException {
        Bitmap page = Bitmap.createBitmap(DOTS, picture.getHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        new Canvas(page).drawBitmap(picture, 0, 0, null);
        File file = new File(folder, "page-" + (pages.size() + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pages.add(file);
        return file;
    }

    public class Old extends IPrinter$Stub {
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (died) throw new DeadObjectException();
            return super.onTransact(code, data, reply, flags);
        }

        /** Wakes the print head; nothing to keep. */
        @Override public void startPrint() { }

        @Override public int getPrinterDeviceStatus() { return status(); }

        @Override public int printBitmap(Bitmap bitmap) {
            int status = status();
            if (status != 0) return status;
            if (bitmap == null || bitmap.getWidth() > DOTS) return -1;
            try {
                page(bitmap);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        @Override public void feedPaper(int line) {
            synchronized (PrinterManager.this) {
                if (status() == 0) feeds.add(line);
            }
        }
    }

    public class V30 extends IPrinterInterface$Stub {
        @Override public void enableDebug(boolean enable) { debug = enable; }

        @Override public PrinterResult checkPrinterStatus() {
            return outOfPaper ? PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER
                    : overheated ? PrinterResult.ERROR_PRINTER_DRIVER_PRINT_OVERHEATED
                    : lowPower ? PrinterResult.ERROR_PRINTER_DRIVER_PRINT_LOW_POWER : PrinterResult.PRINTER_OK;
        }

        /** Pictures are 48 bytes a row, the first dot in bit 7; a line with neither picture nor text is a feed of mm. */
        @Override public PrinterResult print(ReceiptObject receipt) {
            PrinterResult state = checkPrinterStatus();
            if (state != PrinterResult.PRINTER_OK) return state;
            if (receipt == null) return PrinterResult.ERROR_PRINTER_CONTENT_EMPTY;
            ReceiptParser parser = new ReceiptParser(receipt);
            List<int[]> rows = new ArrayList<>();
            List<Integer> fed = new ArrayList<>();
            for (int i = 0; i < parser.sizeofLineObjects(); i++) {
                parser.lSeekLineObject(i);
                byte[] dots = parser.getPicture();
                if (dots == null || dots.length == 0) {
                    if (parser.getText() == null || parser.getText().isEmpty()) fed.add(parser.getFeedPaperMm());
                    continue;
                }
                for (int y = 0; y < parser.getPicHeight(); y++) {
                    int[] row = new int[DOTS];
                    for (int x = 0; x < DOTS; x++) {
                        boolean black = (dots[y * DOTS / 8 + x / 8] >> (7 - x % 8) & 1) != 0;
                        int at = x + parser.getLeftMargin();
                        if (at < DOTS) row[at] = black ? Color.BLACK : Color.WHITE;
                    }
                    rows.add(row);
                }
            }
            try {
                if (!rows.isEmpty()) {
                    Bitmap page = Bitmap.createBitmap(DOTS, rows.size(), Bitmap.Config.ARGB_8888);
                    for (int y = 0; y < rows.size(); y++) page.setPixels(rows.get(y), 0, DOTS, 0, y, DOTS, 1);
                    page(page);
                }
            } catch (IOException e) {
                return PrinterResult.ERROR_PRINTER_OTHER;
            }
            synchronized (PrinterManager.this) {
                feeds.addAll(fed);
            }
            return PrinterResult.PRINTER_OK;
        }
    }
}
