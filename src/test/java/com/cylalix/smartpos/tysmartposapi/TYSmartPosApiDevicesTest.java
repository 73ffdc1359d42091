/*
 * Drives the SDK facade's device jobs under Robolectric and checks what reaches the terminal, its
 * scanner app, its settings app and the shadowed audio pool. Each test starts the facade with
 * AppOnTerminal.start and makes calls. It then runs system(), which hands started intents to the
 * matching app and runs the main looper, so results and listener calls are asserted only after
 * that. The beeper is inspected by reflection into BeeperHelper's static instance. Log capture is
 * fed from ShadowLog through the supplier given to SettingsApp.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.util.Log;

import com.cylalix.smartpos.device.ScannerApp;
import com.cylalix.smartpos.device.SettingsApp;
import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.tysmartposapi.inner.helper.BeeperHelper;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter$Tag;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerConfig;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate.TYUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beeper, electronic tag, scanner, upgrade, logcat and listener jobs through the SDK's facade,
 * on the terminal stand-in and its scanner and settings apps.
 */
@RunWith(RobolectricTestRunner.class)
public class TYSmartPosApiDevicesTest {
    /**
     * JUnit makes a fresh instance for each test, so each test gets its own terminal and terminal
     * state does not carry over between tests.
     */
    private final Terminal terminal = new Terminal();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ScannerApp scanner = new ScannerApp(app);
    /**
     * The settings app reads the log through this supplier. Each ShadowLog entry becomes "L/tag:
     * msg", with L taken from "VDIWEA" at index type minus 2. So Log.VERBOSE (2) gives V,
     * Log.DEBUG (3) gives D and Log.ASSERT (7) gives A, which is the line format the logcat test
     * expects in logcat.txt.
     */
    private final SettingsApp settings = new SettingsApp(app, () -> ShadowLog.getLogs().stream()
            .map(l -> "VDIWEA".charAt(l.type - 2) + "/" + l.tag + ": " + l.msg).collect(Collectors.toList()));

    /** The system: the activities and services started go to the terminal's apps, then the broadcasts are delivered. */
    private void system() {
        // Activities go to the scanner app and services to the settings app. Both queues are
        // drained fully before the looper idles, so every request has been handed over before
        // queued work runs.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) scanner.start(i);
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) settings.start(i);
        // Posted broadcasts and callbacks run only here, which is why tests call system() before
        // asserting on results or listener calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches the facade's current SoundPool through two private fields: the static mBeeperHelper,
     * read with get(null), and that helper's mSoundPool. It must be called again after
     * releaseBeeper, since a later beep works on a different pool.
     */
    private static ShadowSoundPool beeper() throws Exception {
        Field helper = BeeperHelper.class.getDeclaredField("mBeeperHelper"), pool = BeeperHelper.class.getDeclaredField("mSoundPool");
        helper.setAccessible(true);
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(helper.get(null)));
    }

    /** The audio device's pool, which also keeps the samples loaded until they are unloaded. */
    @Implements(SoundPool.class)
    public static class HeldSoundPool extends ShadowSoundPool {
        /**
         * Ids loaded and not yet unloaded; the beep test expects exactly one after three different
         * beeps, so each earlier sample must have been unloaded.
         */
        final Set<Integer> held = new HashSet<>();
        /**
         * Lets the base shadow assign the id and record the load, then remembers the id as held.
         */
        @Implementation protected int load(Context context, int resId, int priority) {
            int id = super.load(context, resId, priority);
            held.add(id);
            return id;
        }
        /**
         * Succeeds only for an id that is held, so unloading an unknown or already unloaded id
         * returns false.
         */
        @Implementation protected boolean unload(int id) { return held.remove(id); }
    }

    @Test
    @Config(shadows = HeldSoundPool.class)
    public void beepPlaysTheBeepResourceHoldingOneSampleAndAgainAfterRelease() throws Exception {
        // old = false starts the facade on the v30 posservice.
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // Pins which raw resource R.raw.beep names, so the plays checked below are of the packaged
        // beep sound.
        assertEquals("admz.admz:raw/beep", app.getResources().getResourceName(R.raw.beep));
        api.beep();
        ShadowSoundPool pool = beeper();
        // Plays are checked only after the pool reports the resource loaded, so the test fires
        // that load-complete event itself.
        pool.notifyResourceLoaded(R.raw.beep, true);
        // The plain beep() plays at volume 1.0 with no loop and rate 1.0.
        assertEquals("1.0/0/1.0", lastPlayed(pool, R.raw.beep));
        // Traced through lastPlayed, "0.5/2/1.5" shows the arguments land as loop 2, rate 1.5 and
        // volume 0.5.
        api.beep(2, 1.5f, 0.5f);
        pool.notifyResourceLoaded(R.raw.beep, true);
        assertEquals("0.5/2/1.5", lastPlayed(pool, R.raw.beep));
        api.beep(admz.admz.R.raw.alert_tone, 0, 1, 1);
        pool.notifyResourceLoaded(admz.admz.R.raw.alert_tone, true);
        assertTrue(pool.wasResourcePlayed(admz.admz.R.raw.alert_tone));
        // Three loads so far but only one held id: each new sample replaced the previous one
        // rather than piling up in the pool.
        assertEquals(1, ((HeldSoundPool) pool).held.size());
        // a beep after releaseBeeper plays on a new pool
        api.releaseBeeper();
        api.beep();
        // beeper() is read again because releaseBeeper dropped the pool saved in pool.
        beeper().notifyResourceLoaded(R.raw.beep, true);
        // The new pool must differ from the saved one and still play the default beep.
        assertTrue(beeper() != pool && beeper().wasResourcePlayed(R.raw.beep));
    }

    /** Volume, loop and rate of the last play of the resource. */
    private static String lastPlayed(ShadowSoundPool pool, int res) {
        // Throws IndexOutOfBoundsException if the resource was never played, since the index below
        // would be -1.
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(res);
        // Takes the newest entry, so a repeated beep of the same resource reports its latest play.
        ShadowSoundPool.Playback p = played.get(played.size() - 1);
        return p.leftVolume + "/" + p.loop + "/" + p.rate;
    }

    @Test
    public void tagIsWrittenReadAndVerifiedAndALockedBlockRefusesWrites() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // Blocks are four bytes, so block 2 starts at byte 8. Five bytes fill bytes 8 to 12 and
        // run into block 3.
        assertTrue(api.writeTagData(2, new byte[]{1, 2, 3, 4, 5}));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Arrays.copyOfRange(terminal.se.tag.memory, 8, 13));
        // Reading 4 bytes from block 2 returns only the first four written, 01020304, with status
        // 0.
        assertEquals("OperationResult{statusCode=0, data=01020304}", api.readTagData(2, 4).toString());
        assertTrue(api.verifyTag());

        // Locking block 5 stops the next write: eight bytes from block 4 cover bytes 16 to 23,
        // that is blocks 4 and 5.
        terminal.se.tag.locked.add(5);
        assertFalse(api.writeTagData(4, new byte[8]));
        // Byte 16 stays 0, so the refused write did not write part of its data into the unlocked
        // block 4 either.
        assertEquals(0, terminal.se.tag.memory[16]);
        // Without a UID the tag fails verification, and reads return status 0x6A88 instead of
        // status 0.
        terminal.se.tag.uid = null;
        assertFalse(api.verifyTag());
        assertEquals(0x6A88, api.readTagData(2, 4).getStatusCode());
    }

    @Test
    public void scanReportsTheCodeShownUntilStopped() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        List<String> results = new ArrayList<>();
        // The callback gets a result code and the content; results collects them as "code
        // content".
        api.startScan(new ScannerConfig(), (code, content) -> results.add(code + " " + content));
        // The scan request reaches the scanner app only in system(), so a code shown before it
        // would find no scan.
        system();
        // show returns true here because a scan is running. The result reaches the callback only
        // after the next system().
        assertTrue(scanner.show("6901234567892"));
        system();
        assertEquals(Arrays.asList("0 6901234567892"), results);

        api.startScan(new ScannerConfig(), (code, content) -> results.add(code + " " + content));
        // Stopped before system() runs, this scan never takes a code: show returns false and
        // results keeps its single entry.
        api.stopScan();
        system();
        assertFalse(scanner.show("https://shop.example"));
        assertEquals(1, results.size());
    }

    @Test
    public void upgradesAreHandedToTheSettingsAppWhichReportsProgress() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // An OTA package beginning with the zip signature PK\3\4, a 10000-byte main firmware and a
        // 3000-byte child firmware.
        File ota = File.createTempFile("ota", ".zip"), main = File.createTempFile("main", ".bin"), child = File.createTempFile("child", ".bin");
        Files.write(ota.toPath(), new byte[]{'P', 'K', 3, 4});
        Files.write(main.toPath(), new byte[10000]);
        Files.write(child.toPath(), new byte[3000]);
        // The OS upgrade call returns true at once; the settings app records the package path only
        // after system().
        assertTrue(api.upgradeAndroidOS(ota.getPath()));
        List<String> told = new ArrayList<>();
        FirmwareUpgradeListener listener = new FirmwareUpgradeListener() {
            @Override public void onUpgradeProgress(int progress) { told.add(String.valueOf(progress)); }
            @Override public void onUpgradeResult(boolean success, String message) { told.add(success + ": " + message); }
        };
        // Progress and result reach the listener only once system() delivers the settings app's
        // replies.
        assertTrue(api.upgradeFirmware(main.getPath(), child.getPath(), listener));
        system();
        assertEquals(ota.getPath(), settings.osPackage);
        assertEquals(3000, settings.childFirmware.length);
        // Four progress values rising to 100, then one success result naming both byte counts,
        // 10000 and 3000.
        assertEquals("[31, 63, 94, 100, true: main 10000 bytes, child 3000 bytes]", told.toString());

        told.clear();
        // A missing main file with no child firmware still returns true from the call. The failure
        // arrives later as a single false result, with no progress before it.
        assertTrue(api.upgradeFirmware("/sdcard/none.bin", null, listener));
        system();
        assertTrue(told.toString(), told.size() == 1 && told.get(0).startsWith("false: cannot read firmware"));
    }

    @Test
    public void logcatIsCapturedToTheSettingsAppsZipAtTheLevelSet() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // Stopping when no capture was started returns null rather than a zip path.
        assertNull(api.stopLogcat(true));
        // Runs twice. At DEBUG the facade's debug lines are captured; at WARN they are filtered
        // out and logcat.txt is empty.
        for (int level : new int[]{Log.DEBUG, Log.WARN}) {
            api.setLogLevel(level);
            // Only lines tagged TYSmartPosApi pass the filter, so the "Other" line below must not
            // appear in the zip.
            assertTrue(api.startLogcat(LogcatFilter.create().addCondition(new LogcatFilter$Tag("TYSmartPosApi"))));
            system();
            // getDeviceSN writes its in, sn and out lines at debug level.
            api.getDeviceSN();
            Log.d("Other", "not captured");
            String path = api.stopLogcat(true);
            // The zip lies in a TYLog directory, named allLog followed by fourteen digits.
            assertTrue(path, path.matches(".*/TYLog/allLog\\d{14}\\.zip"));
            try (ZipFile zip = new ZipFile(path)) {
                String text = new String(zip.getInputStream(zip.getEntry("logcat.txt")).readAllBytes());
                // The captured text also holds the stopLogcat entry and its needUpload line,
                // logged before capture ended.
                assertEquals(level == Log.DEBUG ? "D/TYSmartPosApi: --->>> getDeviceSN in\n"
                        + "D/TYSmartPosApi: sn : \nD/TYSmartPosApi: --->>> getDeviceSN out\n"
                        + "D/TYSmartPosApi: --->>> stopLogcat in\nD/TYSmartPosApi: --->>> needUpload ： true\n" : "", text);
            }
        }
    }

    @Test
    public void securityChipStartAndCcidMessagesReachTheAppsListeners() throws Exception {
        // Runs on the old and on the v30 service, starting a fresh facade each round.
        for (boolean old : new boolean[]{true, false}) {
            TYSmartPosApi api = AppOnTerminal.start(terminal, old);
            // The flag is reset before each round, so the check below proves this round's chip
            // start set it again.
            TYUpdate.isSecurityChipStart = false;
            List<byte[]> started = new ArrayList<>();
            api.setSecurityChipStartedListener(started::add);
            // Echoes slot, command and data length, so the terminal's CCID call should get back
            // {1, 0x6F, 3}.
            api.setCcidListener((slot, cmd, data) -> new byte[]{slot, cmd, (byte) data.length});
            terminal.startSecurityChip(new byte[]{0x11});
            // The listener receives the bytes the terminal sent at chip start.
            assertArrayEquals(new byte[]{0x11}, started.get(0));
            assertTrue(TYUpdate.isSecurityChipStart);
            assertArrayEquals(new byte[]{1, 0x6F, 3}, terminal.ccid((byte) 1, (byte) 0x6F, new byte[3]));
        }
    }
}
