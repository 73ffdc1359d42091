package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.content.Context;

import com.cylalix.smartpos.emv.trade.DefaultListener;
import com.cylalix.smartpos.emv.trade.EmvProcessImpl;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

/**
 * The EMV flow a card read runs once a chip card is found.
 */
public class EmvHelper {

    private static EmvHelper mEmvHelper;
    private final EmvProcessImpl mEmvProcess;

    private EmvHelper(DeviceApi deviceApi, TerminalApi terminalApi, Context context) {
        mEmvProcess = EmvProcessImpl.getInstance(deviceApi, terminalApi, context);
    }

    public static EmvHelper getInstance(DeviceApi deviceApi, TerminalApi terminalApi, Context context) {
        if (mEmvHelper == null) {
            synchronized (EmvHelper.class) {
                if (mEmvHelper == null) {
                    // The first call's arguments win; later calls get the same helper whatever
                    // they pass.
                    mEmvHelper = new EmvHelper(deviceApi, terminalApi, context);
                }
            }
        }
        return mEmvHelper;
    }

    /**
     * Runs the whole EMV flow for the card found, answering the kernel's questions with the
     * defaults.
     *
     * @param cardInterface 0 contact IC, 1 contactless
     * @param amount        amount in the smallest unit
     * @param transDateTime yyyyMMddHHmmss (any other form takes the current date and time)
     * @param transType     transaction type
     * @return 0 approved, 1 go online, below 0 declined or failed
     */
    public int emvProcess(int cardInterface, long amount, String transDateTime, byte transType) {
        EMVTransData data = new EMVTransData();
        // Flow 1 for contact, 3 for any other value, so every cardInterface but 0 runs
        // contactless.
        data.setFlow(cardInterface == 0 ? 1 : 3);
        data.setAmount(amount);
        // The first 8 characters go to the date and the last 6 to the time, unchecked; any other
        // length sets neither.
        if (transDateTime != null && transDateTime.length() == 14) {
            data.setTransDate(transDateTime.substring(0, 8));
            data.setTransTime(transDateTime.substring(8));
        }
        data.setTransType(transType);
        // DefaultListener answers every kernel question; the kernel's code is returned as it is.
        return mEmvProcess.emvProcess(data, new DefaultListener());
    }
}
