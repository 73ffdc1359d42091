package com.cylalix.smartpos.tysmartposapi.modules.led;

/**
 * The LED calls of TYSmartPosApi, one device module.
 */
public interface LedDevice {
    /**
     * whatColorLed picks the LED by its colour, and isOn switches it on or off.
     */
    boolean setLed(int whatColorLed, boolean isOn);
}
