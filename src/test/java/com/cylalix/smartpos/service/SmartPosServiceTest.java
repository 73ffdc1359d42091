package com.cylalix.smartpos.service;

import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.support.DeviceSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The posservice lookup of both generations, against the terminal stand-in seen as a device shows
 * it: the model property and a "posservice" binder from another process.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartPosServiceTest {
    private final Terminal terminal = new Terminal();

    @Test
    public void findsThePosServiceOfTheModelsGeneration() throws Exception {
        ShadowServiceManager.addBinderService("posservice", IPosService.class,
                IPosService$Stub.asInterface(Terminal.remote(terminal.old)));
        assertTrue(DeviceSupport.isOldVersion());
        assertEquals(terminal.apiLevel, SmartPosService.get().getAPILevel());

        ShadowSystemProperties.override("ro.config.ty_model", "P20LS");
        ShadowServiceManager.addBinderService("posservice", com.cylalix.smartpos.service.v30.IPosService.class,
                com.cylalix.smartpos.service.v30.IPosService$Stub.asInterface(Terminal.remote(terminal.v30)));
        assertFalse(DeviceSupport.isOldVersion());
        assertEquals(terminal.versionName, com.cylalix.smartpos.service.v30.SmartPosService.get().getVersionName());
    }
}
