// Stand-in for the Avatek printer SDK of Newland terminals (br.com.avatek.bc.BC) and its print
// callback, whose real name is not known (PrintCallback here). build gives the terminal's one
// printer; print keeps the bitmap and writes it as one page, page-NNN.png, into a folder chosen from
// outside with setFolder (by default the app's files/bc-printer). A page that can't be printed is
// reported through the callback's onError.
package br.com.avatek.bc;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BC {
    public interface PrintCallback {
        void onError(int code, String message);
    }

    public static final int ERROR_NO_BITMAP = 1;
    public static final int ERROR_PRINT = 2;

    private static BC printer;
    private static File folder;

    /** Every bitmap given to print, in order. */
    public final List<Bitmap> received = new ArrayList<>();
    /** The PNG of every page printed, in order. */
    public final List<File> pages = new ArrayList<>();

    public static synchronized BC build(Context context) {
        if (folder == null) {
            folder = new File(context.getFilesDir(), "bc-printer");
        }
        if (printer == null) {
            printer = new BC();
        }
        return printer;
    }

    /** Where the printed pages go from now on; the printer forgets the pages of earlier runs. */
    public static synchronized void setFolder(File pages) {
        folder = pages;
        if (printer != null) {
            printer.received.clear();
            printer.pages.clear();
        }
    }

    public void print(Bitmap bitmap, PrintCallback callback) {
        synchronized (BC.class) {
            received.add(bitmap);
            if (bitmap == null || bitmap.isRecycled()) {
                callback.onError(ERROR_NO_BITMAP, "no bitmap to print");
                return;
            }
            folder.mkdirs();
            File file = new File(folder, String.format("page-%03d.png", pages.size() + 1));
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("page not encoded: " + file);
                }
                pages.add(file);
            } catch (IOException e) {
                callback.onError(ERROR_PRINT, e.getMessage());
            }
        }
    }
}
