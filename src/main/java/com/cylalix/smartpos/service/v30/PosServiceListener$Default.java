/*
 * No-op PosServiceListener that ignores events and has no Binder, returning null from asBinder.
 */
package com.cylalix.smartpos.service.v30;

import android.os.IBinder;

public class PosServiceListener$Default implements PosServiceListener {
    @Override
    public void onPosEvent(int event, byte[] data) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
