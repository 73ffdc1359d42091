package com.cylalix.smartpos.tysmartposapi.modules.led;

/**
 * The led calls of TYSmartPosApi.
 */
public interface LedDevice {
    boolean setLed(int whatColorLed, boolean isOn);
}
