/*
 * Prints a ticket image from the device's public Downloads folder on a GEDI printer as many times
 * as requested, and records any failure. Print first makes sure the GEDI singleton exists,
 * starting a WorkerThread when there is none yet. It then keeps the instance in iGedi and takes
 * its printer into iprntr. The image path is logged through writeFolderAndFileNamesInLogCat before
 * decoding, and each error goes to Logcat and is appended as a stack trace to a text file beside
 * the image. The Bluetooth device and socket are only logged and take no part in printing.
 */
package admz.admz;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;

import gedi.GediManager;
import gedi.GediPrinter;
import gedi.WorkerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlvoniaMainActivity {
    /**
     * Kept per object after the first lookup, so later Print calls on the same instance skip
     * GEDI.getInstance.
     */
    public GEDI iGedi = null;
    public GediPrinter iprntr;

    /**
     * Logs the folder and a ' // '-separated list of its entries. When listFiles returns null, as
     * it does for a plain file such as ticket.png or a missing path, the fallback text is logged
     * instead.
     */
    public static void writeFolderAndFileNamesInLogCat( String msg, File folder ) {
        File[] filesInFolder = folder.listFiles();

        StringBuilder namesSeparated = new StringBuilder();

        if( filesInFolder != null ) {
            for (File file : filesInFolder) {
                namesSeparated.append(file.getName()).append(" // ");
            }
        } else {
            namesSeparated.append("nenhum arquivo encontrado neste diretorio");
        }

        Log.d("Alvonia_700_720", msg + " sem getAbsolutePath = " + folder + "\nArquivos neste diretorio: " + namesSeparated);

        Log.d("Alvonia_700_720", msg + " caminho usando getAbsolutePath = " + folder.getAbsolutePath());
    }

    public void Print(BluetoothDevice dev, BluetoothSocket so, int qty, Context context) {
        Log.d("Alvonia_700_720", "Print called");
        Log.d("Alvonia_700_720", "Device = " + dev);
        Log.d("Alvonia_700_720", "Socket = " + so);
        Log.d("Alvonia_700_720", "Qty = " + qty);

        try {
            // The null check and the thread start happen under the class lock, so they are not
            // interleaved with another caller's check and start.
            synchronized (GEDI.class) {
                if (GEDI.instance == null) {
                    new WorkerThread(context, 1).start();
                }
            }

            if( iGedi == null ) {
                iGedi = GEDI.getInstance(context);
            }

            // Relies on the object from getInstance being a GediManager; otherwise the cast throws
            // and the catch below records it.
            iprntr = ((GediManager) iGedi).printer;

            File downloadsDir = android.os.Environment.getExternalStoragePublicDirectory( android.os.Environment.DIRECTORY_DOWNLOADS );

            if( downloadsDir != null ) {
                writeFolderAndFileNamesInLogCat("downloadsDir", downloadsDir);
                File appDir = new File(downloadsDir, "ticket.png");
                writeFolderAndFileNamesInLogCat("imageFile", appDir);
                // decodeFile returns null for a missing or undecodable file, and that null is
                // turned into the exception below.
                Bitmap bmp = BitmapFactory.decodeFile( appDir.getAbsolutePath() );

                if( bmp != null ) {
                    // A qty of zero or less prints nothing and raises no error.
                    for( int i = 0; i < qty; i++ ){

                        // Init empties the queue, so each copy is queued after Init and goes
                        // to paper with its own Output.
                        iprntr.Init();

                        tPRNTR.DrawPicture( bmp, iprntr );

                        iprntr.Output();
                    }
                } else {
                    throw new Exception("Bitmap not found esta acessando este caminho: " + appDir.getAbsolutePath());
                }
            } else {
                throw new Exception("Documents dir is null");
            }
        } catch (Exception ex){
            Log.e("Alvonia_700_720", "Erro na impressao", ex);
            // A failure to open or write the log file only reaches Logcat and is not thrown to the
            // caller.
            try {
                File downloadsDir = android.os.Environment.getExternalStoragePublicDirectory( android.os.Environment.DIRECTORY_DOWNLOADS );
                File logFile = new File(downloadsDir, "logAdmzPrinterGartec.txt");
                FileOutputStream fos = new FileOutputStream(logFile, true);
                try {
                    fos.write(("\n\n" + android.util.Log.getStackTraceString(ex)).getBytes());
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                android.util.Log.e("Alvonia_700_720", "Erro ao salvar log", e);
            }
        }
    }
}
