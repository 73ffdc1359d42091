/*
 * Robolectric tests of AlvoniaMainActivity.Print and the gedi classes behind it. Before each test
 * the SDK's static singletons are cleared, the base and key-manager pool intents are bound to
 * BaseService and KeyManagerService objects the tests inspect, a battery broadcast is made sticky
 * and a black ticket.png is written to Downloads. Tests then print and check the pages BaseService
 * wrote, the printinfo broadcasts, the error log in Downloads and the last throwable logged under
 * Alvonia_700_720.
 */
package admz.admz;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;

import androidx.transition.ViewUtilsBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import gedi.BinderPoolConnection;
import gedi.CardInfoReceiver;
import gedi.CryptoConfig;
import gedi.CryptoEngine;
import gedi.DeviceMonitor;
import gedi.GediManager;
import gedi.GediPrinter;
import gedi.PrinterStatusReceiver;
import gedi.WorkerThread;
import jalrarix.sdk4.base.BaseService;
import jalrarix.sdk4.base.service.BinderPoolService;
import jalrarix.sdk4.keymanager.KeyManagerPool;
import jalrarix.sdk4.keymanager.KeyManagerService;
import jalrarix.sdk4.libbasebinder.BinderPoolClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlvoniaMainActivityTest {
    private static final String BASE_POOL = "jalrarix.sdk4.base.service.BinderPoolService";

    private Application app;
    private BaseService base;
    private KeyManagerService keyManager;
    private File downloads;

    @Before
    public void terminal() throws IOException {
        // each test is a new process for the SDK's singletons
        GEDI.instance = null;
        BinderPoolClient.mBinderPool = null;
        BinderPoolClient.mService = null;
        BinderPoolConnection.binderPool = null;

        app = RuntimeEnvironment.getApplication();
        File pages = new File(app.getCacheDir(), "pages");
        pages.mkdirs();
        base = new BaseService(pages);
        keyManager = new KeyManagerService();
        ShadowApplication terminal = shadowOf(app);
        // Makes bindService deliver onServiceConnected inside the bind call rather than on a later
        // looper pass, so the connection already exists when code that blocks after binding, as
        // BinderPoolConnection.connect does on its latch, starts to wait.
        terminal.setBindServiceCallsOnServiceConnectedDirectly(true);
        terminal.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BASE_POOL).setPackage("jalrarix.sdk4.base"),
                new ComponentName("jalrarix.sdk4.base", BinderPoolService.class.getName()), new BinderPoolService(base));
        terminal.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("jalrarix.sdk4.keymanager.service.BinderPoolService").setPackage("jalrarix.sdk4.keymanager"),
                new ComponentName("jalrarix.sdk4.keymanager", KeyManagerPool.class.getName()), new KeyManagerPool(keyManager));
        // Sticky, so receivers the SDK registers later during Print still get this battery state
        // on registering.
        app.sendStickyBroadcast(base.batteryChanged());

        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A 200 by 100 all-black picture; the first test expects it on full-width pages 100 high,
        // black in the middle and white near the left edge.
        Bitmap ticket = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ticket.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "ticket.png"))) {
            ticket.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Prints qty copies, then idles the main looper so work the SDK posted there, such as
     * broadcasts, runs before the assertions.
     */
    private void print(int qty) {
        new AlvoniaMainActivity().Print(null, null, qty, app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An absent log file reads as empty, so a run with no errors can be checked against "".
     */
    private String errorLog() throws IOException {
        File log = new File(downloads, "logAdmzPrinterGartec.txt");
        return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
    }

    /**
     * The throwable of the latest entry under the SDK's tag; with no entry under that tag get
     * fails with an index out of bounds, and a throwable of another type fails the cast.
     */
    private GediException lastError() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Alvonia_700_720");
        return (GediException) logs.get(logs.size() - 1).throwable;
    }

    @Test
    public void printsEachCopyOnItsOwnPageAndTellsThePaperUsed() throws IOException {
        print(2);

        assertEquals(List.of(app.getPackageName()), keyManager.registered);
        assertEquals(2, base.pages.size());
        for (File page : base.pages) {
            Bitmap printed = BitmapFactory.decodeFile(page.getAbsolutePath());
            assertEquals(BaseService.PAPER_WIDTH, printed.getWidth());
            assertEquals(100, printed.getHeight());
            assertEquals(Color.BLACK, printed.getPixel(BaseService.PAPER_WIDTH / 2, 50));
            assertEquals(Color.WHITE, printed.getPixel(5, 50));
        }
        List<Integer> used = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getAction().equals("br.com.alvonia.gedi.printinfo")) {
                assertEquals(app.getPackageName(), sent.getStringExtra("PACKGENAME"));
                used.add(sent.getIntExtra("USEPAPER", -1));
            }
        }
        // USEPAPER is a running total: after the first 100-high page it is 100, after the second
        // 200.
        assertEquals(List.of(100, 200), used);
        assertEquals("", errorLog());
    }

    @Test
    public void printerStatusesAreLoggedAndNothingIsPrinted() throws IOException {
        // Each status is paired by index with the error expected for it, and the raw number must
        // also appear in the error log.
        int[] statuses = {138, 139, 6};
        GEDI_e_Ret[] errors = {GEDI_e_Ret.PRNTR_OUT_OF_PAPER, GEDI_e_Ret.PRNTR_OVERHEAT, GEDI_e_Ret.PRNTR_NOT_READY};
        for (int i = 0; i < statuses.length; i++) {
            base.printStatus = statuses[i];
            print(1);
            assertEquals(errors[i], lastError().mErrorCode);
            assertTrue(errorLog().contains("Native method returned: " + statuses[i]));
        }
        assertTrue(base.pages.isEmpty());
    }

    @Test
    public void aLowBatteryRefusesToPrint() {
        // The first print, at the battery level from setup, must succeed; the count of 1 below is
        // that page alone.
        print(1);
        base.batteryLevel = 5;
        app.sendStickyBroadcast(base.batteryChanged());
        shadowOf(Looper.getMainLooper()).idle();
        print(1);

        assertEquals(GEDI_e_Ret.POWER_NO_BATTERY, lastError().mErrorCode);
        assertEquals(1, base.pages.size());
    }

    @Test
    public void startingWithoutTheTerminalsServiceIsLoggedNotThrown() throws Exception {
        // bindService now fails for the base pool, so the SDK starts with no terminal service.
        shadowOf(app).declareActionUnbindable(BASE_POOL);
        print(1);

        // the start-up thread ends without the service
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Waits up to a second for each WorkerThread with classId 1, then requires it to have
            // ended, so start-up must not hang without the service.
            if (thread instanceof WorkerThread && ((WorkerThread) thread).classId == 1) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
        assertEquals(GEDI_e_Ret.PRNTR_ERROR, lastError().mErrorCode);
        assertTrue(base.pages.isEmpty());
    }

    @Test
    public void printsWithoutTheKeyManager() throws IOException {
        // With the bind refused, BinderPoolConnection.connect skips its latch wait and leaves
        // binderPool null, yet the page must still print with nothing in the error log.
        shadowOf(app).declareActionUnbindable("jalrarix.sdk4.keymanager.service.BinderPoolService");
        print(1);

        assertEquals(1, base.pages.size());
        assertEquals("", errorLog());
    }

    @Test
    public void aPictureWithoutConfigIsPrintedAtItsOwnSizeOnTheLeft() throws GediException {
        // The first print creates GEDI.instance and writes page 0, so the direct calls below write
        // page 1.
        print(1);
        GediPrinter printer = ((GediManager) GEDI.instance).printer;
        Bitmap picture = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        printer.Init();
        // A null config must not fail: the 100 by 50 picture comes out at its own height, black
        // near the left and white in the middle.
        printer.DrawPictureExt(null, picture);
        printer.Output();

        Bitmap printed = BitmapFactory.decodeFile(base.pages.get(1).getAbsolutePath());
        assertEquals(50, printed.getHeight());
        assertEquals(Color.BLACK, printed.getPixel(5, 25));
        assertEquals(Color.WHITE, printed.getPixel(BaseService.PAPER_WIDTH / 2, 25));
    }

    @Test
    public void cardInfoScreenOnAndPrinterCardBroadcastsReachTheSdk() {
        print(1);
        // The assertions below expect the last six bytes of this hex split into segments of 2, 3
        // and 1 bytes.
        Intent card = new Intent("com.wpos.cardinfo.callback").putExtra("cardInfo", "0200020301AABBCCDDEEFF");
        app.sendBroadcast(card);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        DeviceMonitor monitor = null;
        // Finds the DeviceMonitor through the CardInfoReceiver registered for the card intent; if
        // none is registered, monitor stays null and the next assertion throws.
        for (Object receiver : shadowOf(app).getReceiversForIntent(card))
            if (receiver instanceof CardInfoReceiver)
                monitor = (DeviceMonitor) ((CardInfoReceiver) receiver).target;
        assertArrayEquals(new byte[] {(byte) 0xAA, (byte) 0xBB}, monitor.cardData.firstSegment);
        assertArrayEquals(new byte[] {(byte) 0xCC, (byte) 0xDD, (byte) 0xEE}, monitor.cardData.secondSegment);
        assertArrayEquals(new byte[] {(byte) 0xFF}, monitor.cardData.thirdSegment);
        // Some parameter pair (2, 2) must have reached BaseService by now.
        assertTrue(base.params.stream().anyMatch(p -> p[0] == 2 && p[1] == 2));
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.wpos.printer_card"))
                .stream().anyMatch(r -> r instanceof PrinterStatusReceiver));
    }

    @Test
    public void thePinPadCallbackKeepsTheEnteredPinBlock() throws Exception {
        CryptoConfig pinPad = new CryptoConfig(0);
        pinPad.buffer = new byte[16];
        pinPad.viewHelper = new ViewUtilsBase(8, 0);
        // The data parcel is written in the order it is read back: interface token, then an int, a
        // byte array and two ints.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("jalrarix.sdk4.base.ICallbackListener");
        data.writeInt(2818);
        data.writeByteArray(new byte[] {3, 0, 2, 4, 9, 8, 7, 6});
        data.writeInt(1);
        data.writeInt(1);
        new CryptoEngine(pinPad).transact(1, data, reply, 0);

        // readException must come first, as the reply starts with its exception header; the int,
        // byte array and int array follow in that order.
        reply.readException();
        assertEquals(0, reply.readInt());
        assertArrayEquals(new byte[] {0}, reply.createByteArray());
        assertArrayEquals(new int[] {1}, reply.createIntArray());
        assertEquals(4, pinPad.statusCode);
        // Of the eight bytes sent, the last four end up at the start of the 16-byte buffer.
        assertArrayEquals(new byte[] {9, 8, 7, 6}, Arrays.copyOf(pinPad.buffer, 4));
        assertEquals(0, pinPad.retryCount);
    }
}
