// Stand-in for the PAX NeptuneLite entry (com.pax.neptunelite.api.NeptuneLiteUser), which on a PAX
// terminal hands out the device access layer. Its DAL has the terminal's one printer: it keeps each
// bitmap it is given and on start writes the page (the bitmaps queued since init, one under the
// other) as page-NNN.png into a folder chosen from outside with setFolder (by default the app's
// files/pax-printer).
package com.pax.neptunelite.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NeptuneLiteUser {
    private static final NeptuneLiteUser INSTANCE = new NeptuneLiteUser();
    private static final Printer PRINTER = new Printer();
    private static File folder;

    public static NeptuneLiteUser getInstance() {
        return INSTANCE;
    }

    public IDAL getDal(Context context) {
        synchronized (PRINTER) {
            if (folder == null) {
                folder = new File(context.getFilesDir(), "pax-printer");
            }
        }
        return () -> PRINTER;
    }

    /** Where the printed pages go from now on; the printer forgets the pages of earlier runs. */
    public static void setFolder(File pages) {
        synchronized (PRINTER) {
            folder = pages;
            PRINTER.received.clear();
            PRINTER.queued.clear();
            PRINTER.pages.clear();
        }
    }

    public static final class Printer implements IPrinter {
        /** Every bitmap given to printBitmap, in order. */
        public final List<Bitmap> received = new ArrayList<>();
        /** The PNG of every page printed by start, in order. */
        public final List<File> pages = new ArrayList<>();
        private final List<Bitmap> queued = new ArrayList<>();

        @Override
        public synchronized void init() {
            queued.clear();
        }

        @Override
        public synchronized void printBitmap(Bitmap bitmap) {
            received.add(bitmap);
            queued.add(bitmap);
        }

        @Override
        public synchronized void start() throws IOException {
            if (queued.isEmpty()) {
                return;
            }
            int width = 0;
            int height = 0;
            for (Bitmap bitmap : queued) {
                width = Math.max(width, bitmap.getWidth());
                height += bitmap.getHeight();
            }
            Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(page);
            int y = 0;
            for (Bitmap bitmap : queued) {
                canvas.drawBitmap(bitmap, 0, y, null);
                y += bitmap.getHeight();
            }
            queued.clear();
            folder.mkdirs();
            File file = new File(folder, String.format("page-%03d.png", pages.size() + 1));
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!page.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("page not encoded: " + file);
                }
            }
            pages.add(file);
        }
    }
}
