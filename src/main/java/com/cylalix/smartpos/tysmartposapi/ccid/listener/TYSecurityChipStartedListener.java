package com.cylalix.smartpos.tysmartposapi.ccid.listener;

/**
 * Called when the terminal's security chip has started.
 */
public interface TYSecurityChipStartedListener {
    void onSecurityChipStarted(byte[] data);
}
