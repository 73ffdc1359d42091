// Stand-in for Firebase's SyncTask as gedi.CardInfoReceiver kinds 3 and 4 use it: the context it
// runs in, the instance it syncs (iid), whether the device is online, and the sync itself, which
// counts its runs.
package com.google.firebase.iid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SyncTask implements Runnable {
    private final Context context;
    public final Object iid;
    public int runs;

    public SyncTask(Context context, Object iid) {
        this.context = context;
        this.iid = iid;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDeviceConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Firebase's refreshes the token; this only counts runs.
     */
    @Override
    public synchronized void run() {
        runs++;
    }
}
