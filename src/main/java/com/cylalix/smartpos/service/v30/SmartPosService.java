/*
 * Fetches the Binder service named posservice and returns it as an IPosService.
 */
package com.cylalix.smartpos.service.v30;

import android.os.ServiceManager;

public class SmartPosService {
    private static final String TAG = SmartPosService.class.getSimpleName();

    private static IPosService mIPosService;

    public SmartPosService() {
        // Nothing to do
    }

    public static IPosService get() {
        try {
            mIPosService = IPosService$Stub.asInterface(ServiceManager.getService("posservice"));
        } catch (Exception e) {
            // A thrown lookup leaves the field unchanged, so an earlier result, or null, is
            // returned.
            e.printStackTrace();
        }
        return mIPosService;
    }
}
