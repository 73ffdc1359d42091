/*
 * No-op CcidListener whose callback returns null and which has no Binder, so asBinder also returns
 * null.
 */
package com.cylalix.smartpos.service.v30;

import android.os.IBinder;

public class CcidListener$Default implements CcidListener {
    @Override
    public byte[] onCcidReceived(byte slotNumber, byte length, byte[] data) {
        return null;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
