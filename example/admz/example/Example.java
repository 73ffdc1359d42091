package admz.example;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import admz.admz.AlvoniaMainActivity;
import admz.admz.ArnyMainActivity;
import jalrarix.sdk4.base.BaseService;
import jalrarix.sdk4.base.service.BinderPoolService;
import jalrarix.sdk4.keymanager.KeyManagerPool;
import jalrarix.sdk4.keymanager.KeyManagerService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example start. The app's managed half calls the Java print entries through JNI; this does
 * that part under Robolectric (the Android host here) and prints what reached the device.
 *
 * <pre>mvn -q -Pexample test-compile exec:exec -Dexample="arny example/ticket.png 2"</pre>
 * <pre>mvn -q -Pexample test-compile exec:exec -Dexample="alvonia example/ticket.png 2"</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Example.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty("example", "").trim().split("\\s+");
        Context context = RuntimeEnvironment.getApplication();
        switch (args[0]) {
            case "arny":
                arny(context, args[1], Integer.parseInt(args[2]));
                break;
            case "alvonia":
                alvonia((Application) context, args[1], Integer.parseInt(args[2]));
                break;
            default:
                throw new IllegalArgumentException("jobs: arny FILE QTY | alvonia FILE QTY");
        }
    }

    /** A Bluetooth receipt printer: the socket's shadow keeps what was written. */
    private static void arny(Context context, String file, int qty) throws Exception {
        BluetoothDevice dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothSocket socket = dev.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        socket.connect();
        ShadowBluetoothSocket printer = shadowOf(socket);
        PipedOutputStream out = new PipedOutputStream();
        PipedInputStream received = new PipedInputStream(out, 1 << 24);
        printer.setOutputStream(out);

        ArnyMainActivity.Print(dev, socket, qty, context, file);

        byte[] data = new byte[received.available()];
        received.read(data);
        int band = 0;
        for (int at = 0; at + 8 <= data.length; ) {
            int widthBytes = (data[at + 4] & 0xFF) | (data[at + 5] & 0xFF) << 8;
            int rows = (data[at + 6] & 0xFF) | (data[at + 7] & 0xFF) << 8;
            System.out.printf("band %d: GS v 0, %d bytes wide, %d rows%n", ++band, widthBytes, rows);
            at += 8 + widthBytes * rows;
        }
        System.out.printf("printer received %d bands, %d bytes%n", band, data.length);
    }

    /**
     * A GEDI terminal: its base binder pool and key manager, bound through the application's
     * shadow, and its battery broadcast. Print runs on a worker thread as the managed side calls
     * it, while this (main) thread delivers what Android posts to the main looper.
     */
    private static void alvonia(Application app, String file, int qty) throws Exception {
        File pages = new File("target/alvonia-pages").getAbsoluteFile();
        pages.mkdirs();
        BaseService base = new BaseService(pages);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("jalrarix.sdk4.base.service.BinderPoolService").setPackage("jalrarix.sdk4.base"),
                new ComponentName("jalrarix.sdk4.base", BinderPoolService.class.getName()), new BinderPoolService(base));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("jalrarix.sdk4.keymanager.service.BinderPoolService").setPackage("jalrarix.sdk4.keymanager"),
                new ComponentName("jalrarix.sdk4.keymanager", KeyManagerPool.class.getName()), new KeyManagerPool(new KeyManagerService()));
        app.sendStickyBroadcast(base.batteryChanged());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.copy(new File(file).toPath(), new File(downloads, "ticket.png").toPath(), StandardCopyOption.REPLACE_EXISTING);

        Thread managed = new Thread(() -> new AlvoniaMainActivity().Print(null, null, qty, app));
        managed.start();
        while (managed.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            managed.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (Bitmap picture : base.pictures)
            System.out.printf("picture received: %d x %d%n", picture.getWidth(), picture.getHeight());
        for (File page : base.pages)
            System.out.printf("page printed: %s%n", page);
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            if (sent.getAction().equals("br.com.alvonia.gedi.printinfo"))
                System.out.printf("broadcast %s: PACKGENAME=%s USEPAPER=%d%n", sent.getAction(),
                        sent.getStringExtra("PACKGENAME"), sent.getIntExtra("USEPAPER", -1));
        File log = new File(downloads, "logAdmzPrinterGartec.txt");
        if (log.exists())
            System.out.print("error log:" + new String(Files.readAllBytes(log.toPath())));
    }
}
