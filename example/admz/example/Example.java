/*
 * Runs one example job, chosen by the "example" system property, inside a Robolectric test, so the
 * app's Java print entries and device SDKs execute on a simulated Android host. main runs the test
 * class through JUnitCore and exits with its outcome, and run splits the property into a job name
 * and its arguments and hands them to one job method. The print jobs (arny, pax, newland, alvonia)
 * put a ticket image where their entry looks for it, call the entry, then report what the
 * simulated printer received. The cylalix job wires the terminal services into Robolectric
 * shadows, then runs a "+"-separated list of SDK calls through cylalixCall. Those calls share the
 * static terminal, printer, scanner, settings and PIN-pad fields for the length of the run.
 */
package admz.example;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import br.com.avatek.bc.BC;

import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import admz.admz.AlvoniaMainActivity;
import admz.admz.ArnyMainActivity;
import admz.admz.NewlandMainActivity;
import admz.admz.PaxMainActivity;
import admz.admz.R;
import com.cylalix.smartpos.device.ScannerApp;
import com.cylalix.smartpos.device.SettingsApp;
import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.device.printer.PrinterManager;
import com.cylalix.smartpos.tysmartposapi.TYSmartPosApi;
import com.cylalix.smartpos.tysmartposapi.inner.helper.BeeperHelper;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter;
import com.cylalix.smartpos.tysmartposapi.modules.pos.settings.SettingsOptions;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerConfig;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.device.PinPadApp;
import com.cylalix.smartpos.device.SmartCard;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadConfig;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResult;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResultListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;
import com.newland.pos.sdk.util.SoundUtils;
import dortatia.DynamicAlertDialogFragment;
import mono.android.Runtime;
import jalrarix.sdk4.base.BaseService;
import jalrarix.sdk4.base.service.BinderPoolService;
import jalrarix.sdk4.keymanager.KeyManagerPool;
import jalrarix.sdk4.keymanager.KeyManagerService;
import mono.android.TypeManager;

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
        // JUnitCore runs Example under its RunWith runner, so Robolectric has set up the
        // application before run is entered.
        Result result = new JUnitCore().run(Example.class);
        for (Failure failure : result.getFailures()) {
            // Only the stack traces of failures go to stderr; a passing job prints nothing here.
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, so a script calling the exec goal sees
        // a failed job as a nonzero exit.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // trim keeps leading spaces from producing an empty first token; an unset property still
        // yields one empty token, which matches no case and reaches the default branch. For
        // example "arny example/ticket.png 2" splits to arny, example/ticket.png and 2.
        String[] args = System.getProperty("example", "").trim().split("\\s+");
        // Robolectric's application for this test is the context every job gets; alvonia casts it
        // back to Application to reach its shadow's bind-service table.
        Context context = RuntimeEnvironment.getApplication();
        // Each print job reads exactly FILE and QTY after the name; tones and peers ignore
        // anything after it, and cylalix receives all of it.
        switch (args[0]) {
            case "arny":
                arny(context, args[1], Integer.parseInt(args[2]));
                break;
            case "pax":
                pax(context, args[1], Integer.parseInt(args[2]));
                break;
            case "newland":
                newland(context, args[1], Integer.parseInt(args[2]));
                break;
            case "alvonia":
                alvonia((Application) context, args[1], Integer.parseInt(args[2]));
                break;
            case "tones":
                tones(context);
                break;
            case "peers":
                peers(context);
                break;
            case "cylalix":
                // Copying from index 1 passes the optional "old" marker and the call list on
                // unchanged; with no arguments it yields an empty array.
                cylalix(context, Arrays.copyOfRange(args, 1, args.length));
                break;
            default:
                // The message lists every job and, through CYLALIX_CALLS, every call the cylalix
                // job accepts.
                throw new IllegalArgumentException("jobs: arny FILE QTY | pax FILE QTY | newland FILE QTY | alvonia FILE QTY | tones | peers"
                        + " | cylalix [old] CALL ARGS... [+ CALL ARGS...] (calls: " + CYLALIX_CALLS + ")");
        }
    }

    /** A Bluetooth receipt printer: the socket's shadow keeps what was written. */
    private static void arny(Context context, String file, int qty) throws Exception {
        // The shadow adapter creates the device from the address string without any scan or
        // pairing.
        BluetoothDevice dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothSocket socket = dev.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // connect on the shadow socket succeeds without a peer, so the entry is handed a socket
        // that already reports connected.
        socket.connect();
        ShadowBluetoothSocket printer = shadowOf(socket);
        // Bytes the entry writes to the socket flow through this pipe into received. The 1 << 24
        // byte (16 MiB) buffer has to hold the whole job, because nothing drains the pipe while
        // Print runs and a full pipe blocks the writer.
        PipedOutputStream out = new PipedOutputStream();
        PipedInputStream received = new PipedInputStream(out, 1 << 24);
        printer.setOutputStream(out);

        // Print runs on this thread, so by the time it returns every byte it wrote is sitting in
        // the pipe.
        ArnyMainActivity.Print(dev, socket, qty, context, file);

        // available() reports how many bytes are buffered in the pipe, so a single read takes all
        // of them.
        byte[] data = new byte[received.available()];
        received.read(data);
        int band = 0;
        // Each band is parsed as an 8-byte raster header followed by widthBytes * rows data bytes.
        // The loop stops once fewer than 8 bytes remain, so a trailing partial header is not
        // counted.
        for (int at = 0; at + 8 <= data.length; ) {
            // Width and row count are each two bytes, low byte first. For example, bytes 4 to 7 of
            // 0x30 0x00 0x18 0x00 give 48 bytes wide and 24 rows, so the next header starts 8 + 48
            // * 24 = 1160 bytes further on.
            int widthBytes = (data[at + 4] & 0xFF) | (data[at + 5] & 0xFF) << 8;
            int rows = (data[at + 6] & 0xFF) | (data[at + 7] & 0xFF) << 8;
            System.out.printf("band %d: GS v 0, %d bytes wide, %d rows%n", ++band, widthBytes, rows);
            at += 8 + widthBytes * rows;
        }
        System.out.printf("printer received %d bands, %d bytes%n", band, data.length);
    }

    /** A folder for the stand-in printer's pages, emptied of an earlier run's pages. */
    private static File pageFolder(String name) {
        // getAbsoluteFile resolves the folder against the working directory; the folder itself is
        // not created here.
        File folder = new File("target", name).getAbsoluteFile();
        // Only names starting with "page-" are deleted, so other files in the folder stay.
        // listFiles returns null when the folder does not exist yet, and the check below covers
        // that.
        File[] old = folder.listFiles((dir, file) -> file.startsWith("page-"));
        if (old != null) {
            for (File page : old) page.delete();
        }
        return folder;
    }

    /**
     * Reports each bitmap handed to the printer, then decodes each written page file back to
     * report its size. Every page is therefore expected to be an image file that BitmapFactory can
     * decode.
     */
    private static void printPages(List<Bitmap> received, List<File> pages) {
        for (Bitmap bitmap : received) {
            System.out.printf("printer received a bitmap of %dx%d%n", bitmap.getWidth(), bitmap.getHeight());
        }
        for (File page : pages) {
            Bitmap printed = BitmapFactory.decodeFile(page.getAbsolutePath());
            System.out.printf("page %dx%d: %s%n", printed.getWidth(), printed.getHeight(), page);
        }
        System.out.printf("printer printed %d pages%n", pages.size());
    }

    /** The PAX terminal's printer (NeptuneLite DAL stand-in); the entry deletes the file, so it gets a copy. */
    private static void pax(Context context, String file, int qty) throws Exception {
        // Pages go to target/pax-printer, cleared of an earlier run's pages first.
        NeptuneLiteUser.setFolder(pageFolder("pax-printer"));
        // The copy keeps the input's file name inside the app's cache directory, and
        // REPLACE_EXISTING lets repeated runs overwrite it.
        File copy = new File(context.getCacheDir(), new File(file).getName());
        Files.copy(new File(file).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);

        // The device and socket are passed as null; qty, the context and the copy's absolute path
        // carry the job.
        PaxMainActivity.Print(null, null, qty, context, copy.getAbsolutePath());

        // The cast relies on getPrinter returning NeptuneLiteUser's own Printer class, whose
        // received and pages lists are read next.
        NeptuneLiteUser.Printer printer = (NeptuneLiteUser.Printer) NeptuneLiteUser.getInstance().getDal(context).getPrinter();
        printPages(printer.received, printer.pages);
    }

    /** The Newland terminal's printer (BC stand-in); the entry reads and deletes a file of the public Downloads. */
    private static void newland(Context context, String file, int qty) throws Exception {
        BC.setFolder(pageFolder("newland-printer"));
        // mkdirs lets the copy below succeed in a fresh Robolectric storage tree where Downloads
        // does not exist yet.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        String name = new File(file).getName();
        // The entry is given only the bare name, so the ticket is copied into Downloads under the
        // same name it had.
        Files.copy(new File(file).toPath(), new File(downloads, name).toPath(), StandardCopyOption.REPLACE_EXISTING);

        // Print is private: the managed side calls it through JNI, which ignores access.
        Method print = NewlandMainActivity.class.getDeclaredMethod("Print", BluetoothDevice.class, BluetoothSocket.class,
                int.class, Context.class, String.class);
        print.setAccessible(true);
        // The target is null because Print is static; anything Print throws comes back wrapped in
        // InvocationTargetException.
        print.invoke(null, null, null, qty, context, name);

        // The received and pages lists are read from the BC that build returns for this context.
        BC bc = BC.build(context);
        printPages(bc.received, bc.pages);
        // This log lives in the app-specific external Downloads directory, not the public one the
        // ticket came from, and it is printed only when it exists.
        File log = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "logAdmzPrinterNewland.txt");
        if (log.exists()) {
            System.out.println("error log " + log + ":" + new String(Files.readAllBytes(log.toPath())));
        }
    }

    /**
     * The two tones into a SoundPool. Load-complete events come on the main thread, so the caller
     * waits for both permits on another thread; the pool's shadow plays the audio device, which
     * reads each tone and reports it loaded.
     */
    private static void tones(Context context) throws Exception {
        SoundUtils sounds = new SoundUtils();
        // load starts loading both tones into soundPool; here their completion comes only from the
        // notifyResourceLoaded calls below.
        sounds.load(context);
        Thread caller = new Thread(() -> {
            // acquireUninterruptibly(2) returns only after two permits have been released, one per
            // loaded tone, so soundId is read only after both loads are done.
            sounds.semaphore.acquireUninterruptibly(2);
            System.out.printf("both tones loaded: alert_tone is sample %s, success_tone is sample %s%n",
                    sounds.soundId.get(1), sounds.soundId.get(2));
        });
        caller.start();
        ShadowSoundPool pool = shadowOf(sounds.soundPool);
        for (int tone : new int[] {R.raw.alert_tone, R.raw.success_tone}) {
            // A canonical WAV header is 44 bytes; readFully throws EOFException if the resource is
            // shorter than that.
            byte[] head = new byte[44];
            try (InputStream in = context.getResources().openRawResource(tone)) {
                new DataInputStream(in).readFully(head);
            }
            // WAV header fields are little-endian: sample rate at offset 24, byte rate at 28, bits
            // per sample at 34 and data size at 40.
            ByteBuffer wav = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            boolean ok = new String(head, 0, 4).equals("RIFF") && new String(head, 8, 4).equals("WAVE");
            System.out.printf("%s: %s, %d Hz, %d bits, %d ms%n", context.getResources().getResourceEntryName(tone),
                    ok ? "WAV" : "not a WAV", wav.getInt(24), wav.getShort(34),
                    wav.getInt(40) * 1000L / wav.getInt(28));
            // Passing ok as the success flag reports a resource without a RIFF/WAVE header as a
            // failed load.
            pool.notifyResourceLoaded(tone, ok);
        }
        // join keeps the job from ending until the caller thread has printed both sample ids.
        caller.join();
    }

    /**
     * The Xamarin Java peers: the dialog as the managed side creates it, the receiver as the system
     * creates it from the manifest. The stand-in Mono runtime keeps what they registered and
     * activated; their managed halves (n_onCreateDialog, n_onReceive) can't run here.
     */
    private static void peers(Context context) throws Exception {
        // Only the constructor runs; what it registered and activated is read from
        // Runtime.registered and TypeManager.activated below.
        new DynamicAlertDialogFragment();
        // receivers is filled only because GET_RECEIVERS is passed; it comes from the manifest
        // Robolectric parsed for this package.
        for (ActivityInfo receiver : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            System.out.println("manifest receiver: " + receiver.name);
            // Each receiver class needs a public no-argument constructor, because this is how the
            // system instantiates one from the manifest.
            Class.forName(receiver.name).getConstructor().newInstance();
        }
        // methods() is newline-separated; trimming it and replacing each newline indents every
        // line by two spaces under its header.
        for (Runtime.Registration r : Runtime.registered) {
            System.out.printf("registered %s as %s:%n  %s%n", r.peer().getName(), r.managedType(),
                    r.methods().trim().replace("\n", "\n  "));
        }
        // args().length counts the constructor arguments recorded with each activation.
        for (TypeManager.Activation a : TypeManager.activated) {
            System.out.printf("activated %s for a %s (signature \"%s\", %d arguments)%n", a.managedType(),
                    a.peer().getClass().getName(), a.signature(), a.args().length);
        }
    }

    /**
     * A GEDI terminal: its base binder pool and key manager, bound through the application's
     * shadow, and its battery broadcast. Print runs on a worker thread as the managed side calls
     * it, while this (main) thread delivers what Android posts to the main looper.
     */
    private static void alvonia(Application app, String file, int qty) throws Exception {
        File pages = new File("target/alvonia-pages").getAbsoluteFile();
        // mkdirs creates the folder on the first run; BaseService writes its pages into it.
        pages.mkdirs();
        // One BaseService backs both the binder pool and the battery intent, and its pictures and
        // pages lists are read after printing.
        BaseService base = new BaseService(pages);
        // After this, a bindService with this action and package connects to a BinderPoolService
        // wrapping base. The intent has to match what the app passes to bindService for the shadow
        // to route it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("jalrarix.sdk4.base.service.BinderPoolService").setPackage("jalrarix.sdk4.base"),
                new ComponentName("jalrarix.sdk4.base", BinderPoolService.class.getName()), new BinderPoolService(base));
        // The same routing is set up for the key manager package, backed by its own
        // KeyManagerService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("jalrarix.sdk4.keymanager.service.BinderPoolService").setPackage("jalrarix.sdk4.keymanager"),
                new ComponentName("jalrarix.sdk4.keymanager", KeyManagerPool.class.getName()), new KeyManagerPool(new KeyManagerService()));
        // The broadcast is sticky, so a receiver registered later for the battery action still
        // receives this intent when it registers.
        app.sendStickyBroadcast(base.batteryChanged());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // The entry takes no file argument and reads Downloads/ticket.png, so the input is copied
        // under that fixed name whatever it was called.
        Files.copy(new File(file).toPath(), new File(downloads, "ticket.png").toPath(), StandardCopyOption.REPLACE_EXISTING);

        Thread managed = new Thread(() -> new AlvoniaMainActivity().Print(null, null, qty, app));
        managed.start();
        // Each pass idles the main looper to run what was posted to it, such as service
        // connections and broadcasts, then waits up to 10 ms for the worker. The loop therefore
        // ends within about 10 ms after Print returns.
        while (managed.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            managed.join(10);
        }
        // A final idle after the worker has ended delivers anything it posted just before
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();

        for (Bitmap picture : base.pictures)
            System.out.printf("picture received: %d x %d%n", picture.getWidth(), picture.getHeight());
        for (File page : base.pages)
            System.out.printf("page printed: %s%n", page);
        // Only broadcasts with the print-info action are reported; getIntExtra shows -1 when
        // USEPAPER is absent.
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            if (sent.getAction().equals("br.com.alvonia.gedi.printinfo"))
                System.out.printf("broadcast %s: PACKGENAME=%s USEPAPER=%d%n", sent.getAction(),
                        sent.getStringExtra("PACKGENAME"), sent.getIntExtra("USEPAPER", -1));
        // This error log sits in the public Downloads folder next to the ticket, unlike newland's
        // app-specific one.
        File log = new File(downloads, "logAdmzPrinterGartec.txt");
        if (log.exists())
            System.out.print("error log:" + new String(Files.readAllBytes(log.toPath())));
    }

    /**
     * Usage text for the calls accepted by cylalixCall and cylalixPrint, shown in both of their
     * error messages. It plays no part in dispatch, so a new case needs its entry added here by
     * hand.
     */
    static final String CYLALIX_CALLS = "sn pn ksn info getprop KEY [DEFAULT] | setprop KEY VALUE | save NAME TEXT [append]"
            + " | load NAME | exists NAME | delete NAME | install APK | uninstall PACKAGE | enable PACKAGE true|false"
            + " | clearcache PACKAGE... | settings OPTION=true|false... | gps true|false | clock yyyyMMddHHmmss"
            + " | language TAG... | apn NAME APN USER PASSWORD | led N true|false"
            + " | text LINE|LINE... | barcode CODE | qrcode TEXT | bitmap PNG | script FILE | template XML KEY=VALUE..."
            + " | feed N | status | printer ok|nopaper|overheat|lowpower"
            + " | beep [LOOP RATE VOLUME] | releasebeeper | tagwrite BLOCK HEX | tagread BLOCK LEN | tagverify | scan CODE | stopscan"
            + " | upgradeos FILE | firmware MAIN [CHILD] | logcat [Tag|Key|Level|Package|Pid VALUE] | stoplogcat true|false | loglevel N"
            + " | chip HEX | ccid HEX"
            + " | aid HEX | capk HEX | aids | capks | emvsale AMOUNT | host F39 [F55]"
            + " | swipe TRACK2 [TRACK3 [TRACK1]] | readcard AMOUNT | trackencrypt true|false | insert ATR [DFNAME=FCI...]"
            + " | search mag|ic|rf... | atr | poweron | apdu HEX | poweroff | transkey INDEX KEY"
            + " | mainkey TRANSKEY INDEX ENCKEY KCV | workkey MAINKEY INDEX ENCKEY KCV | kcv TYPE INDEX LEN"
            + " | pinblock INDEX PINFIELD PAN FORMAT | mac INDEX HEX ALG | dukptkey TRANSKEY SLOT TYPE ENCKEY KSN"
            + " | dukptksn SLOT | dukptnext SLOT | dukpt SLOT VARIANT HEX | pinpad PIN|bypass|cancel|timeout|wait";
    /** The example's EMV card's key, which the issuer host shares. */
    private static final String EMV_KEY = "0123456789abcdeffedcba9876543210";
    /** The terminal's printer-manager app (pages in target/cylalix-pages), and whether the app has bound it. */
    private static PrinterManager printer;
    /**
     * False until the first printing call and never reset afterwards, so the printer is bound at
     * most once per process.
     */
    private static boolean printerReady;
    /**
     * The terminal of the current cylalix run, kept static so cylalixCall, emvSale and
     * cylalixPinPad reach its card reader, security chip and keys.
     */
    private static Terminal cylalixTerminal;
    /**
     * cylalixSystem hands started activities to scanner and started services to settings.
     */
    private static ScannerApp scanner;
    private static SettingsApp settings;
    /**
     * Created by the first pinpad call and reused by every later one.
     */
    private static PinPadApp cylalixPinPadApp;

    /**
     * The cylalix SDK as an app starts it, on the terminal stand-in (v30 posservice, or the old one
     * with "old") registered as the device shows it. Runs each call with its input and prints its
     * result, then what the terminal was told.
     */
    private static void cylalix(Context context, String[] args) throws Exception {
        // "old" is recognized only as the very first argument; anywhere else it would be taken as
        // a call name.
        boolean old = args.length > 0 && args[0].equals("old");
        // The local name and the static field refer to the same Terminal, so changes made by the
        // helpers show up in this method's report.
        Terminal terminal = cylalixTerminal = new Terminal();
        scanner = new ScannerApp(context);
        // The supplier gives SettingsApp the captured log lines as "L/tag: msg". Android log
        // priorities run from VERBOSE=2 to ASSERT=7, so type - 2 indexes "VDIWEA"; for example,
        // type 4 gives "I".
        settings = new SettingsApp(context, () -> org.robolectric.shadows.ShadowLog.getLogs().stream()
                .map(l -> "VDIWEA".charAt(l.type - 2) + "/" + l.tag + ": " + l.msg).collect(java.util.stream.Collectors.toList()));
        // The identity values are set on the terminal before any SDK object exists that could read
        // them.
        terminal.se.sn = "TY0012345";
        terminal.se.pn = "P30-A1";
        terminal.se.ksn = "FFFF9876543210E00001";
        // Each app is marked true in terminal.apps and also installed in the shadow package
        // manager, so PackageManager lookups by these names succeed.
        terminal.apps.put("com.example.shop", true);
        terminal.apps.put("com.example.games", true);
        for (String app : terminal.apps.keySet()) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // The model property and the registered posservice interface are chosen together: P20L
        // goes with the old IPosService and P30 with the v30 one.
        ShadowSystemProperties.override("ro.config.ty_model", old ? "P20L" : "P30");
        if (old) {
            // ShadowServiceManager returns this binder when "posservice" is looked up, so the
            // SDK's service lookup reaches the terminal object for the chosen interface.
            ShadowServiceManager.addBinderService("posservice", com.cylalix.smartpos.service.IPosService.class,
                    com.cylalix.smartpos.service.IPosService$Stub.asInterface(Terminal.remote(terminal.old)));
        } else {
            ShadowServiceManager.addBinderService("posservice", com.cylalix.smartpos.service.v30.IPosService.class,
                    com.cylalix.smartpos.service.v30.IPosService$Stub.asInterface(Terminal.remote(terminal.v30)));
        }
        // Both printer.old and printer.v30 are registered below, each under the intent of its own
        // API, and both write into the same pages list.
        printer = new PrinterManager(new File("target/cylalix-pages").getAbsoluteFile());
        String pkg = "com.cylalix.smartpos.typrintermanager";
        // The old print service is matched by action plus package and the v30 one by action plus
        // explicit class; each intent has to match the SDK's bindService intent exactly.
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(new Intent(pkg + ".PRINT_SERVICE").setPackage(pkg),
                new ComponentName(pkg, pkg + ".PrintService"), Terminal.remote(printer.old));
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(new Intent(pkg + ".PrinterService.ACTION_BIND")
                .setClassName(pkg, pkg + ".PrinterService"), new ComponentName(pkg, pkg + ".PrinterService"), Terminal.remote(printer.v30));
        // The SDK object is created only after every service above has been registered.
        TYSmartPosApi api = new TYSmartPosApi(context);

        // Calls are joined back together and split on "+" with any spaces around it; for example
        // "sn + text A|B" becomes the two calls "sn" and "text A|B".
        String joined = String.join(" ", Arrays.copyOfRange(args, old ? 1 : 0, args.length));
        for (String call : joined.split("\\s*\\+\\s*")) {
            String[] a = call.trim().split("\\s+");
            // The page count taken before the call lets the loop below list only the pages this
            // call wrote.
            int pages = printer.pages.size();
            Object result = cylalixCall(api, a[0], Arrays.copyOfRange(a, 1, a.length));
            // Activities, services and broadcasts the call started are handled before its result
            // is printed.
            cylalixSystem(context);
            System.out.printf("%s -> %s%n", call.trim(), result);
            for (File page : printer.pages.subList(pages, printer.pages.size()))
                System.out.println("  page written: " + page);
        }
        // The printer summary appears only if some call bound the printer.
        if (printerReady)
            System.out.println("printer (" + (old ? "old IPrinter" : "v30 IPrinterInterface") + "): " + printer.pages.size()
                    + " pages, paper fed " + printer.feeds);
        System.out.println("terminal (" + (old ? "old" : "v30") + " posservice):");
        System.out.println("  files " + terminal.files);
        System.out.println("  apps " + terminal.apps + ", installed " + terminal.installed + ", cache cleared " + terminal.cacheCleared);
        System.out.println("  settings " + terminal.settings + ", gps " + terminal.gps + ", leds " + terminal.leds);
        // A clock of 0 means no setSystemClock call reached the terminal.
        System.out.println("  clock " + (terminal.clock == 0 ? "not set" : new Date(terminal.clock))
                + ", languages " + terminal.languages);
        for (String[] apn : terminal.apns) {
            System.out.println("  access point " + Arrays.toString(apn));
        }
        // Access points written through the content resolver appear as insert statements recorded
        // by its shadow.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(context.getContentResolver()).getInsertStatements()) {
            System.out.println("  telephony provider: " + insert.getUri() + " " + insert.getContentValues());
        }
        System.out.println("  " + terminal.reader + "\n  " + terminal.keys);
        // Trailing 00 pairs are cut from the tag memory, so memory 0a0b0000 is shown as 0a0b....
        System.out.println("  electronic tag: uid " + hex(terminal.se.tag.uid) + ", memory " + hex(terminal.se.tag.memory).replaceAll("(00)+$", "") + "...");
        System.out.println("  scanner app reported " + scanner.reported);
        System.out.println("  settings app: system package for the next boot " + settings.osPackage + ", firmware main "
                + (settings.mainFirmware == null ? "none" : settings.mainFirmware.length + " bytes") + ", child "
                + (settings.childFirmware == null ? "none" : settings.childFirmware.length + " bytes"));
    }

    /** The system: the activities and services started go to the terminal's apps, then the broadcasts are delivered. */
    private static void cylalixSystem(Context context) {
        // The shadow queues every started activity; each one is handed to the scanner app in turn
        // until the queue is empty.
        for (Intent i; (i = shadowOf((Application) context).getNextStartedActivity()) != null; ) scanner.start(i);
        // Started services are drained the same way into the settings app.
        for (Intent i; (i = shadowOf((Application) context).getNextStartedService()) != null; ) settings.start(i);
        // Idling after the hand-off runs whatever those apps posted, including broadcasts back to
        // the SDK.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        // null yields an empty string, and each byte becomes two lowercase digits with no sign;
        // for example {0x9F, 0x01} gives "9f01".
        for (byte x : b == null ? new byte[0] : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static byte[] unhex(String h) {
        // Each byte comes from two hex digits in either case, so "9000" gives {0x90, 0x00}; an odd
        // final digit is dropped by the integer division.
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** The beeper's pool reports its load finished; what it played last. */
    private static String beeped(Context context, int res) throws Exception {
        // BeeperHelper's private singleton and its SoundPool are reached by reflection, because
        // only the pool's shadow can report that the load finished.
        java.lang.reflect.Field helper = BeeperHelper.class.getDeclaredField("mBeeperHelper"), pool = BeeperHelper.class.getDeclaredField("mSoundPool");
        helper.setAccessible(true);
        pool.setAccessible(true);
        // helper.get(null) reads the static singleton field, and the pool field is then read from
        // that instance.
        ShadowSoundPool shadow = shadowOf((android.media.SoundPool) pool.get(helper.get(null)));
        // The beep resource is reported as loaded successfully before its recorded playbacks are
        // read.
        shadow.notifyResourceLoaded(res, true);
        List<ShadowSoundPool.Playback> played = shadow.getResourcePlaybacks(res);
        try (InputStream in = context.getResources().openRawResource(res)) {
            // The last recorded playback is reported; if none was recorded, get throws for index
            // -1.
            ShadowSoundPool.Playback p = played.get(played.size() - 1);
            // The size shown is what available() reports for the raw resource stream.
            return "played " + context.getResources().getResourceName(res) + " (" + in.available() + " bytes), loop " + p.loop
                    + ", rate " + p.rate + ", volume " + p.leftVolume;
        }
    }

    /**
     * Maps each call name to one SDK or terminal action, parsing its text arguments. A missing
     * argument throws ArrayIndexOutOfBoundsException, and any name not listed falls through to
     * cylalixPrint.
     */
    private static Object cylalixCall(TYSmartPosApi api, String call, String[] a) throws Exception {
        switch (call) {
            case "sn": return api.getDeviceSN();
            case "pn": return api.getDevicePN();
            case "ksn": return api.getDeviceKSN();
            case "info": return api.getDeviceInformation();
            // Without a DEFAULT token, null is passed as the default.
            case "getprop": return api.getProperties(a[0], a.length > 1 ? a[1] : null);
            case "setprop": return api.setProperties(a[0], a[1]);
            // Only the literal third token "append" turns appending on.
            case "save": return api.saveSysFile(a[0], a[1], a.length > 2 && a[2].equals("append"));
            case "load": return api.loadSysFile(a[0]);
            case "exists": return api.isFileExist(a[0]);
            case "delete": return api.deleteSysFile(a[0]);
            case "install": return api.installApp(a[0]);
            case "uninstall": return api.uninstallApp(a[0]);
            case "enable": return api.switchAppEnable(a[0], Boolean.parseBoolean(a[1]));
            // Every argument is passed as the package list.
            case "clearcache": return api.clearAppCache(a);
            case "settings": {
                SettingsOptions options = SettingsOptions.create();
                for (String option : a) {
                    String[] kv = option.split("=");
                    // Each OPTION=value token calls the SettingsOptions setter named "set" +
                    // OPTION with a boolean, found by reflection. An OPTION without such a setter
                    // throws NoSuchMethodException.
                    SettingsOptions.class.getMethod("set" + kv[0], boolean.class).invoke(options, Boolean.parseBoolean(kv[1]));
                }
                return api.settingsConfiguration(options);
            }
            case "gps": return api.switchGPS(Boolean.parseBoolean(a[0]));
            case "clock": return api.setSystemClock(a[0]);
            case "language": return api.setLanguage(a);
            case "apn": return api.setAPN(a[0], a[1], a[2], a[3]);
            case "led": return api.setLed(Integer.parseInt(a[0]), Boolean.parseBoolean(a[1]));
            case "swipe":
                // The tokens are reordered for the reader: the third token goes first, then
                // TRACK2, then TRACK3, and missing optional tracks are passed as null.
                cylalixTerminal.reader.swipe(a.length > 2 ? a[2] : null, a[0], a.length > 1 ? a[1] : null);
                return "swiped";
            case "readcard": return api.readCard(a[0], new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                    (byte) 0, (byte) 30, null);
            case "trackencrypt": return api.isTrackEncrypt(Boolean.parseBoolean(a[0]));
            case "insert": {
                // The first token is the card's ATR, and each DFNAME=FCI token after it adds one
                // file to the card before it is inserted.
                SmartCard card = new SmartCard(a[0], null);
                for (int i = 1; i < a.length; i++) card.file(a[i].split("=")[0], a[i].split("=")[1]);
                cylalixTerminal.reader.insert(card);
                return "inserted";
            }
            case "search": {
                List<String> kinds = Arrays.asList(a);
                // startSearchCard blocks, so it runs on its own thread while this thread advances
                // the simulated clock 10 ms after each real 10 ms sleep. Time-based waits inside
                // the search can therefore make progress.
                java.util.concurrent.FutureTask<Integer> search = new java.util.concurrent.FutureTask<>(() ->
                        api.startSearchCard(kinds.contains("mag"), kinds.contains("ic"), kinds.contains("rf"), 30));
                new Thread(search).start();
                while (!search.isDone()) {
                    Thread.sleep(10);
                    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
                }
                // If the search threw, get rethrows it wrapped in ExecutionException.
                return search.get();
            }
            case "atr": return api.getAtr();
            case "poweron": return api.powerOn();
            case "apdu": return api.transmitIC(GPMethods.str2bytes(a[0]));
            case "poweroff": return api.powerOff();
            case "transkey": return api.updateTransKey(Integer.parseInt(a[0]), a[1]);
            case "mainkey": return api.updateMainKey(Integer.parseInt(a[0]), Integer.parseInt(a[1]), a[2], a[3]);
            case "workkey": return api.updateWorkKey(Integer.parseInt(a[0]), Integer.parseInt(a[1]), a[2], a[3]);
            case "kcv": return api.getKcv(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "pinblock": return api.getEncPinBlock(Integer.parseInt(a[0]), a[1], a[2], Integer.parseInt(a[3]));
            case "mac": return api.calculateMac(Integer.parseInt(a[0]), GPMethods.str2bytes(a[1]), Integer.parseInt(a[2]));
            case "dukptkey": return api.dukptUpdateKey(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]), a[3], a[4]);
            case "dukptksn": return api.dukptGetKsn(Integer.parseInt(a[0]));
            case "dukptnext": return api.dukptKsnIncrease(Integer.parseInt(a[0]));
            case "dukpt": return api.dukptEncrypt(Integer.parseInt(a[0]), Integer.parseInt(a[1]), GPMethods.str2bytes(a[2]));
            case "pinpad": return cylalixPinPad(api, a[0]);
            case "beep": {
                // With no arguments the default beep is used; otherwise LOOP is parsed as an int
                // and RATE and VOLUME as floats.
                if (a.length == 0) api.beep();
                else api.beep(Integer.parseInt(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]));
                // The beep played is the SDK's own raw resource, looked up through the
                // application.
                return beeped(RuntimeEnvironment.getApplication(), com.cylalix.smartpos.tysmartposapi.R.raw.beep);
            }
            case "releasebeeper": api.releaseBeeper(); return "released";
            case "tagwrite": return api.writeTagData(Integer.parseInt(a[0]), unhex(a[1]));
            case "tagread": return api.readTagData(Integer.parseInt(a[0]), Integer.parseInt(a[1]));
            case "tagverify": return api.verifyTag();
            case "scan": {
                List<String> told = new java.util.ArrayList<>();
                // Results are collected into told. The first cylalixSystem delivers the started
                // scanner activity to the scanner app, and the one after show delivers the scanned
                // code back.
                api.startScan(new ScannerConfig(), (code, content) -> told.add("code " + code + ", content " + content));
                cylalixSystem(RuntimeEnvironment.getApplication());
                scanner.show(a[0]);
                cylalixSystem(RuntimeEnvironment.getApplication());
                return told;
            }
            case "stopscan": api.stopScan(); return "stopped";
            case "upgradeos": return api.upgradeAndroidOS(a[0]);
            case "firmware": {
                List<String> told = new java.util.ArrayList<>();
                // handed is the call's immediate answer; progress and result events arrive only
                // once cylalixSystem delivers the started service and its broadcasts.
                boolean handed = api.upgradeFirmware(a[0], a.length > 1 ? a[1] : null, new FirmwareUpgradeListener() {
                    @Override public void onUpgradeProgress(int progress) { told.add(progress + "%"); }
                    @Override public void onUpgradeResult(boolean success, String message) { told.add((success ? "done: " : "failed: ") + message); }
                });
                cylalixSystem(RuntimeEnvironment.getApplication());
                return handed + " " + told;
            }
            case "logcat": {
                LogcatFilter filter = LogcatFilter.create();
                // The first token picks a nested LogcatFilter condition class by simple name (Tag,
                // Key, Level, Package or Pid), and the second is passed to its String constructor.
                if (a.length > 0) filter.addCondition((com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter$Condition)
                        Class.forName("com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter$" + a[0]).getConstructor(String.class).newInstance(a[1]));
                return api.startLogcat(filter);
            }
            case "stoplogcat": {
                String path = api.stopLogcat(Boolean.parseBoolean(a[0]));
                // Only a path ending in .zip is opened; null or any other path is returned as it
                // is.
                if (path == null || !path.endsWith(".zip")) return path;
                try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(path)) {
                    // Only the first entry of the archive is shown.
                    java.util.zip.ZipEntry entry = zip.entries().nextElement();
                    return path + ", " + entry.getName() + ":\n" + new String(zip.getInputStream(entry).readAllBytes());
                }
            }
            case "loglevel": api.setLogLevel(Integer.parseInt(a[0])); return "level " + a[0];
            case "chip": {
                List<String> told = new java.util.ArrayList<>();
                // The listener is set before the terminal starts the chip, and told is returned
                // with whatever it heard.
                api.setSecurityChipStartedListener(data -> told.add("security chip started: " + hex(data)));
                cylalixTerminal.startSecurityChip(unhex(a[0]));
                return told;
            }
            case "ccid": {
                // The app's listener answers every CCID command with 9000, whatever the slot,
                // command or data; the terminal call returns that answer, which is shown in hex.
                api.setCcidListener((slot, cmd, data) -> unhex("9000"));
                return "the app answered " + hex(cylalixTerminal.ccid((byte) 0, (byte) 0x6F, unhex(a[0])));
            }
            case "aid": return api.updateAID(unhex(a[0]));
            case "capk": return api.updateCAPK(unhex(a[0]));
            case "aids": case "capks": {
                List<String> list = new ArrayList<>();
                // Both lists hold byte arrays, and each one is shown as a single hex string.
                for (Object b : call.equals("aids") ? api.getAID() : api.getCAPK()) list.add(hex((byte[]) b));
                return list;
            }
            case "emvsale": return emvSale(api, Long.parseLong(a[0]));
            case "host": return emvHost(api, a[0], a.length > 1 ? a[1] : "");
            case "printer": {
                // nopaper, overheat and lowpower each set exactly one flag; "ok" or any other word
                // clears all three.
                printer.outOfPaper = a[0].equals("nopaper");
                printer.overheated = a[0].equals("overheat");
                printer.lowPower = a[0].equals("lowpower");
                return a[0];
            }
            default: return cylalixPrint(api, call, a);
        }
    }

    /**
     * An EMV sale on a contact card the cardholder puts in the slot (PAN 6225880012345678, online
     * PIN, else no CVM) once the app searches for it; the app confirms the card number, takes the
     * PIN, hears the result; then field 55 as it goes to the host.
     */
    private static String emvSale(TYSmartPosApi api, long amount) throws Exception {
        String record = "7054" + "57106225880012345678d301220112345678" + "5a086225880012345678" + "5f2403301231" + "5f340101"
                + "8c159f02069f03069f1a0295055f2a029a039c019f3704" + "8d078a0295059f3704" + "8e0c000000000000000042031f00";
        // Any search still running is stopped before the card goes in, and a new IC-only search is
        // then started.
        api.stopSearchCard();
        cylalixTerminal.reader.insert(new com.cylalix.smartpos.device.EmvCard("3b6800000073c84013009000", null,
                "a0000003330101", "UNIONPAY", "1800", "08010100", EMV_KEY).record(1, 1, record));
        // Only the ic flag is set, so the search looks in the contact slot where the card was just
        // inserted.
        api.startSearchCard(false, true, false, 5);
        List<String> told = new ArrayList<>();
        com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData sale = new com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData();
        sale.setFlow(1);
        sale.setAmount(amount);
        // The callbacks append to told in the order the kernel calls them; onCardHolderPwd still
        // leaves the answer to DefaultListener.
        api.emvProcess(sale, new com.cylalix.smartpos.emv.trade.DefaultListener() {
            @Override public int onConfirmCardNo(String cardNo) { told.add("card number " + cardNo); return 0; }
            @Override public com.cylalix.smartpos.tysmartposapi.inner.model.PINResult onCardHolderPwd(boolean online, int tries) {
                told.add((online ? "online" : "offline") + " PIN");
                return super.onCardHolderPwd(online, tries);
            }
            @Override public void onTransResult(int status, com.cylalix.smartpos.tysmartposapi.modules.emv.TransResult r) { told.add("status " + status + " " + r); }
        });
        // The tags are read after emvProcess has returned, so they hold what the kernel left,
        // concatenated into one hex string.
        return told + "\n  field 55 " + hex(api.getTlvList(new int[]{0x9F26, 0x9F37, 0x9F36, 0x82, 0x9F10, 0x95, 0x9F33,
                0x9F02, 0x9A, 0x9C, 0x5F2A, 0x9F27, 0x9F1A, 0x9F03}));
    }

    /** The issuer host's answer: field 39, field 55 with its ARPC (3DES of the ARQC XOR the answer code, with the card's key) and F55. */
    private static String emvHost(TYSmartPosApi api, String f39, String f55) throws Exception {
        // The ARQC from tag 9F26 is altered in place: its first two bytes are XORed with the
        // character codes of F39, so "00" XORs each of them with 0x30.
        byte[] x = api.getTlvValue(0x9F26);
        x[0] ^= f39.charAt(0);
        x[1] ^= f39.charAt(1);
        javax.crypto.Cipher des = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
        // The 16-byte key is made 24 bytes long by repeating its first 8 bytes (16 hex digits),
        // which gives two-key triple DES with K1 equal to K3.
        des.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(unhex(EMV_KEY + EMV_KEY.substring(0, 16)), "DESede"));
        // The response field starts with tag 91 and length 08, then the 8-byte cryptogram, then
        // any extra F55 hex. ECB without padding needs x to be exactly one 8-byte block.
        int status = api.tradeResponse(f39, "9108" + hex(des.doFinal(x)) + f55);
        return "kernel status " + status + ", 9F27 " + hex(api.getTlvValue(0x9F27)) + ", TVR " + hex(api.getTlvValue(0x95));
    }

    /** A printing call: the app binds the printer first (once), as it must before printing. */
    private static Object cylalixPrint(TYSmartPosApi api, String call, String[] a) throws Exception {
        if (!printerReady) {
            // The typeface is set before the bind, and each happens only on the first printing
            // call of the run.
            api.setTypeface(android.graphics.Typeface.DEFAULT);
            api.initPrinter(ok -> System.out.println("  printer bound: " + ok));
            // Idling delivers the bind result, so "printer bound" is printed before the first
            // print call runs.
            shadowOf(Looper.getMainLooper()).idle();
            printerReady = true;
        }
        List<String> heard = new ArrayList<>();
        PrinterListener listener = new PrinterListener() {
            @Override public void onPrinterStart(String key) { heard.add("start " + key); }
            @Override public void onPrinterEnd(String key) { heard.add("end " + key); }
            @Override public void onPrinterOutOfPaper() { heard.add("out of paper"); }
            @Override public void onPrinterError(int code, String message) { heard.add("error " + code + " " + message); }
        };
        switch (call) {
            // Tokens are joined with spaces and each | becomes a newline, so "text A|B C" prints
            // the two lines "A" and "B C".
            case "text": return api.printText(String.join(" ", a).replace('|', '\n'), 1, 3, false);
            case "barcode": return api.printBarcode(8, a[0]);
            case "qrcode": return api.printBarcode(9, String.join(" ", a));
            case "bitmap": return api.printBitmap(BitmapFactory.decodeFile(a[0]));
            case "script": {
                api.appendScript(new String(Files.readAllBytes(new File(a[0]).toPath()), "UTF-8"));
                // heard collects the start, end, paper and error events the listener receives
                // during startPrint.
                api.startPrint(listener);
                return heard;
            }
            case "template": {
                Map<String, String> data = new HashMap<>();
                for (String kv : Arrays.copyOfRange(a, 1, a.length))
                    data.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1).replace('_', ' '));
                // The template is passed as both its file name and its UTF-8 text, together with
                // the data map and the listener.
                api.printCustomTemplate(data, new File(a[0]).getName(), new String(Files.readAllBytes(new File(a[0]).toPath()), "UTF-8"), 0, listener);
                return heard;
            }
            case "feed": return api.feedPaper(Integer.parseInt(a[0]));
            case "status": return api.getPrinterStatus();
            // Any call name unknown to both switches ends up here.
            default: throw new IllegalArgumentException("cylalix calls: " + CYLALIX_CALLS);
        }
    }

    /** PIN entry through the terminal's PIN-pad app, where the cardholder does what is given (wait: nothing, the app cancels). */
    private static List<String> cylalixPinPad(TYSmartPosApi api, String cardholder) {
        if (cylalixPinPadApp == null) {
            // The PIN-pad app is installed into Robolectric's instrumentation only once and kept
            // in the static field for later pinpad calls.
            cylalixPinPadApp = new PinPadApp(cylalixTerminal);
            cylalixPinPadApp.install(ShadowInstrumentation.getInstrumentation(), RuntimeEnvironment.getApplication());
        }
        // For "wait" no cardholder action is scripted, and cancelPinPad below ends the entry
        // instead.
        if (!cardholder.equals("wait")) cylalixPinPadApp.cardholder(cardholder);
        List<String> told = new java.util.ArrayList<>();
        api.startPinPad(PinPadConfig.create().setTimeout(30), new PinPadResultListener() {
            @Override public void onGetPinPadResult(PinPadResult result) { told.add(result.toString()); }
            @Override public void onKeyDown(int count) { told.add("key down " + count); }
        });
        if (cardholder.equals("wait")) api.cancelPinPad();
        // Idling delivers the result and key-down events to the listener before told is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return told;
    }
}
