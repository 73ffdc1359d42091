/*
 * Loads a named image file from the public Downloads folder and hands it to a BC instance once per
 * copy, then deletes the file. The BC object is built from the given context on first use and kept
 * in a static field for later calls. Each copy gets its own NewlandPrintCallback carrying its
 * 1-based copy number and classId 0. Any failure along the way is logged and appended by writeLog
 * to a timestamped report; nothing is thrown to the caller.
 */
package admz.admz;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import br.com.avatek.bc.BC;

import java.io.File;

public class NewlandMainActivity {
    /**
     * Shared by all calls and built only while it is still null.
     */
    private static BC bc;
    private static final String TAG = "Newland";

    private static void Print(BluetoothDevice dev, BluetoothSocket so, int qty, Context context, String filename) {

        // Without a context neither BC nor the error log can be used, so the call ends without
        // printing.
        if (context == null) {
            Log.e(TAG, "CRITICAL: Context is null.");
            return;
        }

        Log.d(TAG, "Print called");
        Log.d(TAG, "Device = " + (dev != null ? dev.getName() : "null"));
        Log.d(TAG, "Socket = " + (so != null ? "connected" : "null"));
        Log.d(TAG, "Qty = " + qty);
        Log.d(TAG, "File Name" + filename);

        try {
            if (bc == null) {
                bc = BC.build(context);
            }

            File downloadsDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);

            if (downloadsDir == null || !downloadsDir.exists()) {
                throw new Exception("Diretorio de Downloads n\u00e3o encontrado.");
            }

            // filename is always resolved under the Downloads folder, so the file must sit there.
            File appDir = new File(downloadsDir, filename);

            if (!appDir.exists()) {
                throw new Exception("Arquivo n\u00e3o encontrado: " + appDir.getAbsolutePath());
            }

            Bitmap bmp = BitmapFactory.decodeFile(appDir.getAbsolutePath());

            if (bmp == null) {
                throw new Exception("Erro ao decodificar Bitmap: " + appDir.getAbsolutePath());
            }

            // Copy numbers passed on are 1-based: with qty 3 the callbacks carry 1, 2 and 3.
            for (int i = 0; i < qty; i++) {
                int currentIdx = i + 1;

                bc.print(bmp, new NewlandPrintCallback(currentIdx, 0, 0));
            }

            // The file is removed only when every bc.print call returned without throwing; after
            // an error it stays in place.
            if (appDir.exists()) {
                appDir.delete();
            }

        } catch (Exception ex) {
            Log.d(TAG, "Critical error printer Newland", ex);
            writeLog(context, ex);
        }
    }

    /**
     * Writes into the app's own external files Downloads folder, creating it when missing, and
     * appends so earlier reports are kept. Its own failures go only to Logcat.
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
            File logFile = new File(downloadsDir, "logAdmzPrinterNewland.txt");
            String timeStamp = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
            String stackTrace = Log.getStackTraceString(ex);
            java.io.FileOutputStream fos = new java.io.FileOutputStream(logFile, true);
            try {
                fos.write(("\n\n[" + timeStamp + "] ERROR REPORT (Newland) --------\n" + stackTrace + "\n------------------------------------------------").getBytes());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Log error", e);
        }
    }
}
