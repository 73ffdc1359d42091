/*
 * Turns the PIN pad activity's result broadcasts for one PinPadDeviceImpl session into listener
 * calls. Key presses go to onKeyDown; every other type becomes a PinPadResult for
 * onGetPinPadResult, after which the receiver unregisters itself.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResult;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

class TYBroadcastReceiver extends BroadcastReceiver {
    /**
     * Type codes carried in the type extra; PINPAD_SWITCH_FAILURE is also reused as the result
     * code for a timeout.
     */
    public final int PINPAD_SWITCH_FAILURE = -2;
    public final int CONFIRM_WITH_PIN = -1;
    public final int CONFIRM_WITHOUT_PIN = 20;
    public final int CANCEL = 21;
    public final int TIME_OUT = 22;
    public final int ON_CLICK = 23;
    public final int CANCEL_BROADCAST = 24;
    public final int EXCEPTION = -255;
    public final String TYPE = "type";
    public final String PIN_BLOCK = "pinblock";
    public final String COUNT = "count";
    final PinPadDeviceImpl device;

    public TYBroadcastReceiver(PinPadDeviceImpl device) {
        this.device = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((PinPadDeviceImpl.getInstance()).PINPAD.equals(intent.getAction())) {
            // A missing type extra reads as 0, which matches no constant and so ends the session
            // with result code -3.
            int type = intent.getIntExtra(TYPE, 0);
            // Key presses leave the receiver registered, so later broadcasts of the same session
            // still arrive.
            if (type == ON_CLICK) {
                int count = intent.getIntExtra(COUNT, 0);
                TYLog.i("PinPadDeviceImpl", "count : " + count);
                if (device.mListener != null)
                    device.mListener.onKeyDown(count);
            } else {
                PinPadResult result = new PinPadResult();
                // Result codes: PIN entered gives 0 plus the PIN block, confirm without PIN gives
                // 1, either cancel gives -1, timeout gives -2, and anything else, EXCEPTION
                // included, gives -3.
                if (type == CONFIRM_WITH_PIN) {
                    String pinBlock = intent.getStringExtra(PIN_BLOCK);
                    result.setResultCode(0);
                    result.setPinBlock(pinBlock);
                } else if (type == CONFIRM_WITHOUT_PIN) {
                    result.setResultCode(1);
                } else if (type == CANCEL || type == CANCEL_BROADCAST) {
                    result.setResultCode(-1);
                } else if (type == TIME_OUT) {
                    result.setResultCode(PINPAD_SWITCH_FAILURE);
                } else {
                    result.setResultCode(-3);
                }

                TYLog.i("PinPadDeviceImpl", "PinPadResult : " + result.toString());
                if (device.mListener != null)
                    device.mListener.onGetPinPadResult(result);
                // Unregistered through the application context, the same one startPinPad
                // registered it on.
                if (device.receiver != null)
                    context.getApplicationContext().unregisterReceiver(device.receiver);
            }
        }
    }
}
