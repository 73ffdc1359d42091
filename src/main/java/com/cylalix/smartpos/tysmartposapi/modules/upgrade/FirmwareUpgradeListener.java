package com.cylalix.smartpos.tysmartposapi.modules.upgrade;

/**
 * Told how a firmware upgrade ended, with the upgrader's message.
 */
public interface FirmwareUpgradeListener {
    void onUpgradeResult(boolean success, String message);
}
