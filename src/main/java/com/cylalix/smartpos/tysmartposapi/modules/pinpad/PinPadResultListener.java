package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

/**
 * Told of the PIN pad: each key pressed (the count of digits so far), then the result.
 */
public interface PinPadResultListener {
    void onGetPinPadResult(PinPadResult result);

    /**
     * Gets only the count of digits, never a digit itself.
     */
    void onKeyDown(int count);
}
