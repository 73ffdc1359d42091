package com.cylalix.smartpos.tysmartposapi.modules.upgrade;

/**
 * The upgrade calls of TYSmartPosApi, one device module.
 */
public interface UpgradeDevice {
    boolean upgradeAndroidOS(String path);
    /**
     * Firmware progress comes through the listener; the Android OS upgrade takes no listener.
     */
    boolean upgradeFirmware(String mainPath, String childPath, FirmwareUpgradeListener upgradeListener);
}
