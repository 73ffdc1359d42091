/*
 * Exercises the facade's terminal-management calls on both posservice variants and checks the
 * resulting state on the Terminal object or in Robolectric's shadows. Tests start a fresh facade
 * with start(old), often once per variant in a loop, so calls only the v30 service offers are
 * asserted as !old. Terminal state such as files, apps, settings and LEDs carries across both
 * rounds of a loop. Assertions after a loop therefore see the combined effect of both rounds.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.content.ContentValues;
import android.content.pm.PackageInfo;

import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.tysmartposapi.modules.pos.settings.SettingsOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The terminal-management jobs through the SDK's facade as an app starts it, on the old (P20L)
 * and the v30 (P30) posservice of the terminal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TYSmartPosApiTest {
    private final Terminal terminal = new Terminal();

    /**
     * Delegates to AppOnTerminal.start on the shared terminal; true selects the P20L service and
     * false the P30 one.
     */
    private TYSmartPosApi start(boolean old) throws Exception {
        return AppOnTerminal.start(terminal, old);
    }

    @Test
    public void startsAndReadsTheTerminalsIdentity() throws Exception {
        terminal.se.sn = "TY0012345";
        terminal.se.pn = "P30-A1";
        terminal.se.ksn = "FFFF9876543210E00001";
        // The innerVersion reported by getDeviceInformation comes from this system property.
        ShadowSystemProperties.override("ro.build.display.id", "P30_V1.2 userdebug");
        TYSmartPosApi api = start(false);
        assertEquals("TY0012345", api.getDeviceSN());
        assertEquals("P30-A1", api.getDevicePN());
        assertEquals("FFFF9876543210E00001", api.getDeviceKSN());
        assertEquals("DeviceInformation{model=P30, sn=TY0012345, pn=P30-A1, ksn=FFFF9876543210E00001, androidVersion=15,"
                + " innerVersion=P30_V1.2 userdebug}", api.getDeviceInformation().toString());
        assertTrue(api.isDebugMode());
        // A missing KSN comes back as an empty string, not null.
        terminal.se.ksn = null;
        assertEquals("", api.getDeviceKSN());
    }

    @Test
    public void propertiesAndSystemFilesLiveUnderDataSystem() throws Exception {
        for (boolean old : new boolean[]{true, false}) {
            TYSmartPosApi api = start(old);
            // The value differs per round, so the read proves each service stored its own write.
            assertTrue(api.setProperties("persist.sys.ty.shop", old ? "a" : "b"));
            assertEquals(old ? "a" : "b", api.getProperties("persist.sys.ty.shop", null));
            assertTrue(api.saveSysFile("emv/term.txt", "9f3303", false));
            // Passing true appends: "e0f8c8" is added after "9f3303" instead of replacing it.
            assertTrue(api.saveSysFile("emv/term.txt", "e0f8c8", true));
            // the old service keeps files by bare name in /data/system
            String path = old ? "/data/system/term.txt" : "/data/system/emv/term.txt";
            assertEquals("9f3303e0f8c8", terminal.files.get(path));
            assertTrue(api.isFileExist("emv/term.txt"));
            assertEquals("9f3303e0f8c8", api.loadSysFile("emv/term.txt"));
            assertTrue(api.deleteSysFile("emv/term.txt"));
            assertFalse(api.isFileExist("emv/term.txt"));
        }
    }

    @Test
    public void appsAreInstalledEnabledClearedAndUninstalled() throws Exception {
        // The apk file starts with the zip signature; the text file is left empty.
        File apk = File.createTempFile("shop", ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        File text = File.createTempFile("shop", ".txt");
        terminal.apps.put("com.shop", true);
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.shop";
        for (boolean old : new boolean[]{true, false}) {
            TYSmartPosApi api = start(old);
            assertTrue(api.installApp(apk.getPath()));
            // An empty .txt file and a path that does not exist are both refused.
            assertFalse(api.installApp(text.getPath()));
            assertFalse(api.installApp("/sdcard/none.apk"));
            // The old round enables com.shop and the v30 round disables it; each assert checks the
            // terminal's map right after.
            assertTrue(api.switchAppEnable("com.shop", old));
            assertEquals(old, terminal.apps.get("com.shop"));
            // An unknown package cannot be switched.
            assertFalse(api.switchAppEnable("com.none", true));
            // clearing a cache is a v30 call
            assertEquals(!old, api.clearAppCache(new String[]{"com.shop"}));
        }
        // Two entries, one per round: only the accepted apk reached the terminal's install list.
        assertEquals(Arrays.asList(apk.getPath(), apk.getPath()), terminal.installed);
        // Only the v30 round cleared a cache, so the set holds the package once.
        assertEquals(Collections.singleton("com.shop"), terminal.cacheCleared);

        TYSmartPosApi api = start(false);
        // Uninstall fails while the package manager does not know the package. It succeeds once
        // the shadow package manager has it, and the terminal then drops its entry.
        assertFalse(api.uninstallApp("com.shop"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(shop);
        assertTrue(api.uninstallApp("com.shop"));
        assertNull(terminal.apps.get("com.shop"));
        // no task of the app is shown: it is not in the foreground
        assertFalse(api.isForeground("com.shop"));
    }

    @Test
    public void settingsClockLanguageApnAndLed() throws Exception {
        for (boolean old : new boolean[]{true, false}) {
            TYSmartPosApi api = start(old);
            SettingsOptions options = SettingsOptions.create().setEnableBluetooth(true).setUsbDebugging(false);
            // the settings switches and languages are v30 calls
            assertEquals(!old, api.settingsConfiguration(options));
            assertTrue(api.switchGPS(!old));
            // The clock string is yyyyMMddHHmmss. Twelve digits are refused, and so is day 30 of
            // February, while a leap day in a leap year is accepted.
            assertTrue(api.setSystemClock("20240229235930"));
            assertFalse(api.setSystemClock("202402292359"));
            assertFalse(api.setSystemClock("20240230235930"));
            assertEquals(!old, api.setLanguage("pt-BR", "en"));
            assertTrue(api.setAPN("Shop", "shop.apn", "user", "secret"));
            assertTrue(api.setLed(2, true));
            assertTrue(api.setLed(3, old));
        }
        // Only the v30 round wrote settings, so both entries come from that one call.
        assertEquals("{0=false, 23=true}", terminal.settings.toString());
        // Set by the last round's switchGPS(true), since !old is true for the v30 round.
        assertTrue(terminal.gps);
        // The clock holds epoch milliseconds parsed in the default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyyMMddHHmmss").parse("20240229235930").getTime(), terminal.clock);
        assertEquals(Arrays.asList("pt-BR", "en"), terminal.languages);
        assertEquals("[Shop, shop.apn, user, secret]", Arrays.toString(terminal.apns.get(0)));
        // LED 3 was set true in the old round and then false in the v30 round, so the later write
        // is what remains.
        assertEquals("{2=true, 3=false}", terminal.leds.toString());
        // the old service leaves the access point to the system's telephony provider
        ContentValues apn = shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getInsertStatements().get(0).getContentValues();
        // The old round's APN insert is the first insert statement the content resolver recorded.
        assertEquals("shop.apn", apn.getAsString("apn"));
    }
}
