/*
 * Stand-in for the cylalix terminal's scanner app (a device app that cannot be had here): the
 * activity started with com.cylalix.smartpos.scanner.SCAN, which answers with a
 * com.cylalix.smartpos.scanner.RESULT broadcast (int "code" 0, String "content"), and stops on a
 * com.cylalix.smartpos.scanner.CANCEL broadcast. The test or the example creates it on the app's
 * context and hands it the activity starts Robolectric kept, as the system would.
 */
package com.cylalix.smartpos.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class ScannerApp {
    private final Context context;
    private boolean scanning;
    /** What was scanned and reported, in order. */
    public final List<String> reported = new ArrayList<>();

    public ScannerApp(Context context) {
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                scanning = false;
            }
        }, new IntentFilter("com.cylalix.smartpos.scanner.CANCEL"), Context.RECEIVER_EXPORTED);
    }

    /** A code is held in front of the camera: a scan running (started and not cancelled) reports it. */
    public boolean show(String code) {
        if (!scanning) return false;
        scanning = false;
        reported.add(code);
        context.sendBroadcast(new Intent("com.cylalix.smartpos.scanner.RESULT").putExtra("code", 0).putExtra("content", code));
        return true;
    }

    /** An activity start: the scan action starts a scan. */
    public void start(Intent activity) {
        scanning |= "com.cylalix.smartpos.scanner.SCAN".equals(activity.getAction());
    }
}
