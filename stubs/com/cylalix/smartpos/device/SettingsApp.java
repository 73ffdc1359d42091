/*
 * Stand-in for the cylalix terminal's settings app, package com.cylalix.smartpos.tysettings (a
 * device app that cannot be had here), its log capture and upgrade services:
 * - com.cylalix.smartpos.applogservice.LOG_SERVICE starts capturing the log ("L/tag: message"
 *   lines, as logcat -v tag prints them) from then on, kept by its extras "packageName", "tag",
 *   "key" (in the message), "level" (V D I W E A and above) or "pid", for at most "timeout" ms.
 *   "isRemote" is not used: there is no server to send the log to. The broadcast ...APP_STOP writes what was captured as the
 *   only allLog<time>.zip in TYLog on the external storage (the folder the SDK reads);
 *   ...APP_CANCEL drops it.
 * - com.cylalix.smartpos.system.UPGRADE takes a system package ("path", an OTA zip) for the next
 *   boot; com.cylalix.smartpos.firmware.UPGRADE writes the "mainPath" then "childPath" firmware
 *   files 4 KB at a time, broadcasting ...firmware.PROGRESS (int "progress", percent) after each
 *   block and ...firmware.RESULT (boolean "success", String "message") at the end.
 * The test or the example creates it on the app's context with the device's log (Robolectric's),
 * and hands it the service starts Robolectric kept, as the system would. Its receivers run on its
 * own thread, as in its own process.
 */
package com.cylalix.smartpos.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.TYLogcat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SettingsApp {
    public static final String PACKAGE = "com.cylalix.smartpos.tysettings";
    static final int BLOCK = 4096;

    private final Context context;
    private final Handler handler;
    private final Supplier<List<String>> log;
    /** The capture running: its start and end in the log (end -1 while open) and its extras; null if none. */
    private Intent capture;
    private int from, to;

    /** The system package to install at the next boot, the firmware written. */
    public String osPackage;
    public byte[] mainFirmware, childFirmware;

    public SettingsApp(Context context, Supplier<List<String>> log) {
        this.context = context;
        this.log = log;
        HandlerThread thread = new HandlerThread(PACKAGE);
        thread.start();
        handler = new Handler(thread.getLooper());
        IntentFilter stop = new IntentFilter(TYLogcat.APP_STOP_ACTION);
        stop.addAction(TYLogcat.APP_CANCEL_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                stopCapture(TYLogcat.APP_STOP_ACTION.equals(intent.getAction()));
            }
        }, stop, null, handler, Context.RECEIVER_EXPORTED);
        // warm, as a running app: a first stop and a first zip at start, so that a stop is answered
        // within the 100 ms the SDK waits, as on a device
        context.sendBroadcast(new Intent(TYLogcat.APP_CANCEL_ACTION));
        handler.post(() -> zip(new File(context.getCacheDir(), "allLog" + stamp() + ".zip"), String.valueOf(log.get().size())));
    }

    /** A service start: runs the service it names in this app. */
    public void start(Intent service) {
        if (!PACKAGE.equals(service.getPackage()) || service.getAction() == null) return;
        switch (service.getAction()) {
            case TYLogcat.LOG_SWITCH_ACTION: startCapture(service); break;
            case "com.cylalix.smartpos.system.UPGRADE": osPackage = isZip(service.getStringExtra("path")) ? service.getStringExtra("path") : null; break;
            case "com.cylalix.smartpos.firmware.UPGRADE": upgradeFirmware(service.getStringExtra("mainPath"), service.getStringExtra("childPath")); break;
        }
    }

    private synchronized void startCapture(Intent intent) {
        capture = intent;
        from = log.get().size();
        to = -1;
        handler.postDelayed(() -> endCapture(intent), intent.getLongExtra("timeout", 0));
    }

    private synchronized void endCapture(Intent intent) {
        if (capture == intent && to < 0) to = log.get().size();
    }

    private synchronized void stopCapture(boolean save) {
        if (capture == null) return;
        List<String> lines = log.get();
        StringBuilder text = new StringBuilder();
        for (String line : lines.subList(from, to < 0 ? lines.size() : to)) {
            if (kept(line)) text.append(line).append('\n');
        }
        capture = null;
        if (!save) return;
        File dir = new File(TYLogcat.LOG_PATH);
        dir.mkdirs();
        File[] old = dir.listFiles((d, name) -> name.startsWith("allLog") && name.endsWith(".zip"));
        for (File f : old == null ? new File[0] : old) f.delete();
        zip(new File(dir, "allLog" + stamp() + ".zip"), text.toString());
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Written under another name first, so the file is there only when complete. */
    private static void zip(File zip, String text) {
        File part = new File(zip.getPath() + ".part");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(part))) {
            out.putNextEntry(new ZipEntry("logcat.txt"));
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            part.delete();
        }
        part.renameTo(zip);
    }

    private boolean kept(String line) {
        Intent f = capture;
        String tag = line.substring(2, line.indexOf(": "));
        if (f.hasExtra("packageName") && !f.getStringExtra("packageName").equals(context.getPackageName())) return false;
        if (f.hasExtra("pid") && !f.getStringExtra("pid").equals(String.valueOf(Process.myPid()))) return false;
        if (f.hasExtra("tag") && !f.getStringExtra("tag").equals(tag)) return false;
        if (f.hasExtra("key") && !line.substring(line.indexOf(": ") + 2).contains(f.getStringExtra("key"))) return false;
        return !f.hasExtra("level") || "VDIWEA".indexOf(line.charAt(0)) >= "VDIWEA".indexOf(f.getStringExtra("level").toUpperCase(Locale.US).charAt(0));
    }

    private static boolean isZip(String path) {
        try {
            byte[] b = Files.readAllBytes(new File(path).toPath());
            return b.length > 1 && b[0] == 'P' && b[1] == 'K';
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private void upgradeFirmware(String mainPath, String childPath) {
        byte[] main, child;
        try {
            main = Files.readAllBytes(new File(mainPath).toPath());
            child = childPath == null ? new byte[0] : Files.readAllBytes(new File(childPath).toPath());
        } catch (IOException | RuntimeException e) {
            result(false, "cannot read firmware: " + e.getMessage());
            return;
        }
        if (main.length == 0) {
            result(false, "empty main firmware");
            return;
        }
        int total = main.length + child.length;
        for (int done = Math.min(BLOCK, total); ; done = Math.min(done + BLOCK, total)) {
            context.sendBroadcast(new Intent("com.cylalix.smartpos.firmware.PROGRESS").putExtra("progress", (int) (100L * done / total)));
            if (done == total) break;
        }
        mainFirmware = main;
        childFirmware = childPath == null ? null : child;
        result(true, "main " + main.length + " bytes, child " + child.length + " bytes");
    }

    private void result(boolean success, String message) {
        context.sendBroadcast(new Intent("com.cylalix.smartpos.firmware.RESULT").putExtra("success", success).putExtra("message", message));
    }
}
