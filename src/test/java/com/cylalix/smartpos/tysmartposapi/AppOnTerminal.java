/*
 * Prepares a Robolectric app process on a terminal. register sets the ro.config.ty_model property
 * and publishes a "posservice" binder backed by the Terminal's old or v30 remote. start registers
 * the terminal, empties the static singleton fields of the listed classes, raises logging to
 * verbose and builds a TYSmartPosApi. Tests call start once per fresh process; tests that only
 * need the binder call register and build their own objects.
 */
package com.cylalix.smartpos.tysmartposapi;

import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.emv.trade.EmvProcessImpl;
import com.cylalix.smartpos.service.IPosService;
import com.cylalix.smartpos.service.IPosService$Stub;
import com.cylalix.smartpos.tysmartposapi.impl.BeeperDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.CardReaderDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.EMVDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.LedDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PinPadDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PosTerminalImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PrinterDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.ScannerDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.TagDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.UpgradeDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.inner.helper.BeeperHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.CardReaderHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.EmvHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PinPadHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PosTerminalHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PrinterHelper;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInformation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;

/**
 * A new app process on a cylalix terminal: the terminal stand-in is the device's posservice (old
 * generation as model P20L, v30 as P30), the SDK's singletons start empty, and the app creates the
 * facade.
 */
public final class AppOnTerminal {
    /**
     * Classes that keep a cached instance in a static field of their own type; start clears these
     * fields so each test builds new objects against the binder it just registered.
     */
    private static final Class<?>[] SINGLETONS = {BeeperDeviceImpl.class, CardReaderDeviceImpl.class,
            EMVDeviceImpl.class, LedDeviceImpl.class, PinPadDeviceImpl.class, PosTerminalImpl.class,
            PrinterDeviceImpl.class, ScannerDeviceImpl.class, TagDeviceImpl.class, UpgradeDeviceImpl.class,
            BeeperHelper.class, CardReaderHelper.class, EmvHelper.class, PinPadHelper.class,
            PosTerminalHelper.class, PrinterHelper.class, EmvProcessImpl.class, DeviceInformation.class};

    /** The terminal as the device shows it: the model property and the "posservice" binder. */
    public static void register(Terminal terminal, boolean old) {
        // P20L for the old generation, P30 for v30, matching the model each binder belongs to.
        ShadowSystemProperties.override("ro.config.ty_model", old ? "P20L" : "P30");
        // Each generation has its own IPosService interface, so the binder is published under the
        // interface that matches terminal.old or terminal.v30.
        if (old) {
            ShadowServiceManager.addBinderService("posservice", IPosService.class,
                    IPosService$Stub.asInterface(Terminal.remote(terminal.old)));
        } else {
            ShadowServiceManager.addBinderService("posservice", com.cylalix.smartpos.service.v30.IPosService.class,
                    com.cylalix.smartpos.service.v30.IPosService$Stub.asInterface(Terminal.remote(terminal.v30)));
        }
    }

    public static TYSmartPosApi start(Terminal terminal, boolean old) throws Exception {
        register(terminal, old);
        // Only fields typed as the class itself are cleared; other static state in these classes
        // is kept.
        for (Class<?> c : SINGLETONS) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    // A null target works here because these fields are static.
                    f.set(null, null);
                }
            }
        }
        // Verbose logging shows every exchange in the test output.
        com.cylalix.smartpos.tysmartposapi.utils.TYLog.setLogLevel(android.util.Log.VERBOSE);
        // The constructor runs after register, so it finds the posservice published above.
        return new TYSmartPosApi(RuntimeEnvironment.getApplication());
    }
}
