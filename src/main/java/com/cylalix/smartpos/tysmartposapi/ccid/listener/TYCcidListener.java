package com.cylalix.smartpos.tysmartposapi.ccid.listener;

/**
 * Answers a CCID message the terminal passes on; the returned bytes go back to the terminal.
 */
public interface TYCcidListener {
    /**
     * slotId and cmd are signed bytes; mask them with 0xFF to read values above 127.
     */
    byte[] onCcidReceived(byte slotId, byte cmd, byte[] data);
}
