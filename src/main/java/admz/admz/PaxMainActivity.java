/*
 * Prints an image file on a PAX terminal printer obtained through the NeptuneLite DAL, once per
 * requested copy, then deletes the file. The DAL and its printer are fetched on first use and kept
 * in static fields, so later calls reuse them. Each copy is queued with printBitmap and sent with
 * start, then init is called again before the next copy. Errors reach the caller as a
 * RuntimeException. writeLog can append a timestamped report to the app's external Downloads
 * folder.
 */
package admz.admz;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.io.File;

public class PaxMainActivity {

    /**
     * Both are set together; if either is null, both are fetched again from NeptuneLiteUser.
     */
    private static IDAL dal;
    private static IPrinter printer;
    private static final String TAG = "Pax";

    public static void Print(BluetoothDevice dev, BluetoothSocket so, int qty, Context context, String filename) {

        // Returns quietly without an exception, so a null context prints nothing and the caller is
        // not told.
        if (context == null) {
            Log.e(TAG, "CRITICAL: Context is null. Cannot print or log errors.");
            return;
        }

        Log.d(TAG, "Print called");
        Log.d(TAG, "Device = " + (dev != null ? dev.getName() : "null"));
        Log.d(TAG, "Socket = " + (so != null ? "connected" : "null"));
        Log.d(TAG, "Qty = " + qty);
        Log.d(TAG, "File Name = " + filename);

        try {
            if (dal == null || printer == null) {
                dal = NeptuneLiteUser.getInstance().getDal(context);
                if (dal == null) {
                    throw new Exception("DAL: NeptuneLite - Error");
                }
                printer = dal.getPrinter();
            }

            // Called before the loop as well as after each copy, so every printBitmap follows an
            // init.
            printer.init();

            // Here filename is taken as a full path, not as a name under Downloads.
            File appDir = new File(filename);

            if (!appDir.exists()) {
                throw new Exception("Ticket error" + appDir.getAbsolutePath());
            }

            // This is given the image file rather than a folder, so listFiles returns null and the
            // 'No file' text is logged along with its path.
            writeFolderAndFileNamesInLogCat("imageFile", appDir);

            Bitmap bmp = BitmapFactory.decodeFile(appDir.getAbsolutePath());

            if (bmp == null) {
                throw new Exception("Bitmap error: " + appDir.getAbsolutePath());
            }

            for (int i = 0; i < qty; i++) {
                printer.printBitmap(bmp);
                printer.start();
                printer.init();
            }

            // Reached only when every copy printed without throwing.
            if (appDir.exists()) {
                appDir.delete();
            }

        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns at once for a null path. A null from listFiles, for a plain file or a missing path,
     * logs 'No file'.
     */
    private static void writeFolderAndFileNamesInLogCat(String msg, File folder) {
        if (folder == null) return;

        File[] filesInFolder = folder.listFiles();
        StringBuilder namesSeparated = new StringBuilder();

        if (filesInFolder != null) {
            for (File file : filesInFolder) {
                namesSeparated.append(file.getName()).append(" // ");
            }
        } else {
            namesSeparated.append("No file");
        }

        Log.d(TAG, msg + " Path: " + folder.getAbsolutePath());
        Log.d(TAG, "File path: " + namesSeparated);
    }

    /**
     * Appends and never overwrites, and creates the folder when it is missing. Its own failures go
     * only to Logcat, so it never throws.
     */
    private static void writeLog(Context context, Throwable ex) {
        if (context == null) {
            return;
        }
        try {
            File downloadsDir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);

            if (downloadsDir != null && !downloadsDir.exists()) {
                downloadsDir.mkdirs();
            }

            File logFile = new File(downloadsDir, "logAdmzPrinterPax.txt");

            String timeStamp = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
            String stackTrace = Log.getStackTraceString(ex);

            java.io.FileOutputStream fos = new java.io.FileOutputStream(logFile, true);
            try {
                fos.write(("\n\n[" + timeStamp + "] ERROR REPORT ----------------\n" + stackTrace + "\n------------------------------------------------").getBytes());
            } finally {
                fos.close();
            }

            Log.d(TAG, "Log path: " + logFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "Log error", e);
        }
    }
}
