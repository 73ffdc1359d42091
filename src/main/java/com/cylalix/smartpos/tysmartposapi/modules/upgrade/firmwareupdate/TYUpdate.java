package com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate;

/**
 * Firmware update state: whether the posservice has reported the security chip as started.
 */
public class TYUpdate {
    /**
     * It is static, so one flag is shared by every caller in the process.
     */
    public static boolean isSecurityChipStart;
}
