package com.cylalix.smartpos.tysmartposapi.modules.upgrade;

/**
 * The upgrade calls of TYSmartPosApi.
 */
public interface UpgradeDevice {
    boolean upgradeAndroidOS(String path);
    boolean upgradeFirmware(String mainPath, String aidePath, FirmwareUpgradeListener upgradeListener);
}
