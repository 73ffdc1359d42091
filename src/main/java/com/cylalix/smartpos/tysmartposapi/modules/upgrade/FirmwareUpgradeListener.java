package com.cylalix.smartpos.tysmartposapi.modules.upgrade;

/**
 * Told how far a firmware upgrade has come (percent) and how it ended, with the upgrader's message.
 */
public interface FirmwareUpgradeListener {
    /**
     * progress is a percentage, so it runs from 0 to 100.
     */
    void onUpgradeProgress(int progress);
    void onUpgradeResult(boolean success, String message);
}
