package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.modules.led.LedDevice;

/**
 * LED facade, created once per process through getInstance(). The LED is switched by the
 * posservice; true means the request was passed on (the service gives no answer to it).
 */
public class LedDeviceImpl extends BasePos implements LedDevice {

    private static LedDeviceImpl ledDevice;

    private LedDeviceImpl() {
    }

    public static LedDeviceImpl getInstance() {
        if (ledDevice == null) {
            synchronized (LedDeviceImpl.class) {
                if (ledDevice == null) {
                    // Checked again under the lock so two first callers can't each build an
                    // instance.
                    ledDevice = new LedDeviceImpl();
                }
            }
        }
        return ledDevice;
    }

    @Override
    public boolean setLed(int whatColorLed, boolean isOn) {
        getTerminalApi().setLed(whatColorLed, isOn);
        // Always true: setLed returns nothing, so an unknown whatColorLed or a failed switch still
        // reports true.
        return true;
    }
}
