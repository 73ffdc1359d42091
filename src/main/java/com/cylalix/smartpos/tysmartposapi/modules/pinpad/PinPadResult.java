package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

/**
 * The PIN pad's answer: 0 with the PIN block (hex) when a PIN was entered, 1 confirmed without a
 * PIN, -1 cancelled, -2 timed out, -3 any other failure.
 */
public class PinPadResult {
    private int resultCode;
    /**
     * Holds a PIN block only with result code 0, so check the code before using it.
     */
    private String pinBlock;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    @Override
    public String toString() {
        // Prints the PIN block as is.
        return "PinPadResult{resultCode=" + resultCode + ", pinBlock=" + pinBlock + '}';
    }
}
