package com.cylalix.smartpos.tysmartposapi.ccid.model;

import java.util.Arrays;

/**
 * A response: data followed by the status word SW1 SW2. Null or shorter than 2 bytes counts as no
 * answer.
 */
public class ResponseApdu {
    private final byte[] apdu;

    public ResponseApdu(byte[] apdu) {
        this.apdu = apdu;
    }

    /** SW1 SW2 as an unsigned number (90 00 is 0x9000), -1 without a status word. */
    public int getSwValue() {
        if (apdu == null || apdu.length < 2) {
            return -1;
        }
        // The mask stops a byte such as 0x90 from sign-extending to a negative int.
        return ((apdu[apdu.length - 2] & 0xFF) << 8) | (apdu[apdu.length - 1] & 0xFF);
    }

    public boolean isSuccess() {
        return getSwValue() == 0x9000;
    }

    /** The bytes before the status word, or null without a status word. */
    public byte[] getData() {
        if (apdu == null || apdu.length < 2) {
            return null;
        }
        // Returns a copy. A bare 2-byte status word gives an empty array, not null.
        return Arrays.copyOf(apdu, apdu.length - 2);
    }
}
