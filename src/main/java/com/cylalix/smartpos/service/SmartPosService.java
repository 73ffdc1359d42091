/*
 * Looks up the Binder service registered as "posservice" through ServiceManager and wraps it as an
 * IPosService; each call to get repeats the lookup.
 */
package com.cylalix.smartpos.service;

import android.os.ServiceManager;
import android.util.Log;

public class SmartPosService {
    private static final String TAG = SmartPosService.class.getSimpleName();
    private static IPosService mIPosService = null;

    /**
     * Any exception is printed, and the last stored value is returned, which starts out null.
     */
    public static IPosService get() {
        try {
            Log.e(TAG, "SmartPosService get IPosService execute");
            mIPosService = IPosService$Stub.asInterface(ServiceManager.getService("posservice"));
            Log.e(TAG, "SmartPosService get IPosService is init and return: " + mIPosService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mIPosService;
    }
}
