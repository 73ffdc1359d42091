/*
 * Sends a bitmap file to a printer over an already open Bluetooth socket, once per requested copy.
 * Print decodes the file the caller names and calls Write for each copy. It recycles the decoded
 * bitmap at the end, whether or not printing succeeded. Write cuts the image into horizontal bands
 * of up to 160 rows and turns each band into printer bytes through PrintImage with Floyd-Steinberg
 * dithering. It writes and flushes the bands in order from top to bottom.
 */
package admz.admz;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ArnyMainActivity {
    public static void Print(BluetoothDevice dev, BluetoothSocket so, int qty, Context context, String filename) {
        Log.d("ARNY", "Print called");
        Log.d("ARNY", "Device = " + dev);
        Log.d("ARNY", "Socket = " + so);
        Log.d("ARNY", "Qty = " + qty);
        Log.d("ARNY", "File Name = " + filename);
        Bitmap bmpObj = null;
        try {
            File cache = new File(filename);
            String filePath = cache.getAbsolutePath();
            bmpObj = BitmapFactory.decodeFile(filePath);
            if (bmpObj == null) {
                throw new IOException("Falha ao decodificar arquivo de imagem.");
            }

            for (int i = 0; i < qty; i++) {
                Write(bmpObj, dev, so);
            }

        } catch (Exception ex) {
            // Every failure reaches the caller as a RuntimeException wrapping the cause, including
            // a failed decode and an invalid device or socket.
            throw new RuntimeException(ex);
        } finally {
            if (bmpObj != null && !bmpObj.isRecycled()) {
                bmpObj.recycle();
            }
        }
    }

    /**
     * Preconditions: dev and so are non-null and the socket yields an output stream; otherwise an
     * IOException is thrown before any bitmap work.
     */
    public static void Write(Bitmap bmpObj, BluetoothDevice dev, BluetoothSocket so) throws IOException {
        PrintImage obj = null;
        Bitmap printBitmap = null;
        if (dev == null || so == null || so.getOutputStream() == null) {
            throw new IOException("Dispositivo ou Socket invalidos/nulos.");
        }
        try {
            int maxHeight = 160;
            int imgHeight = bmpObj.getHeight();
            int imgWidth = bmpObj.getWidth();
            int rowsWritten = 0;

            // For a 400-row image the bands start at rows 0, 160 and 320 with heights 160, 160 and
            // 80, so rowsWritten ends exactly at imgHeight.
            while (rowsWritten < imgHeight) {
                int startY = rowsWritten;
                int heightToPrint = Math.min(maxHeight, imgHeight - startY);
                startY = Math.min(startY, imgHeight);

                printBitmap = Bitmap.createBitmap(bmpObj, 0, startY, imgWidth, heightToPrint);
                obj = new PrintImage(printBitmap);
                obj.PrepareImage(PrintImage.dither.floyd_steinberg, 125);

                final byte[] printData = obj.getPrintImageData();
                so.getOutputStream().write(printData, 0, printData.length);
                so.getOutputStream().flush();

                // Each band's PrintImage and bitmap are freed before the next band, so only one
                // band is held at a time.
                obj.recycle();
                // createBitmap hands back the source itself when the band is the whole image
                if (printBitmap != null && printBitmap != bmpObj && !printBitmap.isRecycled()) {
                    printBitmap.recycle();
                }
                obj = null;
                printBitmap = null;

                rowsWritten += heightToPrint;
            }
        } finally {
            if (obj != null) obj.recycle();
            if (printBitmap != null && printBitmap != bmpObj && !printBitmap.isRecycled()) printBitmap.recycle();
        }
    }
}
