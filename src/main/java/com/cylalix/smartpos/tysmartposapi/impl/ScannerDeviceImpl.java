package com.cylalix.smartpos.tysmartposapi.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScanResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerConfig;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerDevice;

/**
 * Scanner facade, created once per process through getInstance(). The scan is made by the
 * terminal's scanner app, the way the PIN pad app takes a PIN: it is started with ACTION_SCAN and
 * answers with an ACTION_RESULT broadcast (int "code", 0 when a code was read, and String
 * "content"); ACTION_CANCEL stops it.
 */
public class ScannerDeviceImpl extends BasePos implements ScannerDevice {
    public static final String ACTION_SCAN = "com.cylalix.smartpos.scanner.SCAN";
    public static final String ACTION_RESULT = "com.cylalix.smartpos.scanner.RESULT";
    public static final String ACTION_CANCEL = "com.cylalix.smartpos.scanner.CANCEL";

    private static ScannerDeviceImpl scannerDevice;
    private BroadcastReceiver receiver;

    private ScannerDeviceImpl() {
    }

    public static ScannerDeviceImpl getInstance() {
        if (scannerDevice == null) {
            synchronized (ScannerDeviceImpl.class) {
                if (scannerDevice == null) {
                    // Checked again under the lock so two first callers can't each build an
                    // instance.
                    scannerDevice = new ScannerDeviceImpl();
                }
            }
        }
        return scannerDevice;
    }

    /**
     * One scan at a time: a new start replaces the listener of a scan still running.
     */
    @Override
    public synchronized void startScan(ScannerConfig scannerConfig, ScanResultListener resultListener) {
        // Drops an earlier scan's receiver so its result can't reach the old listener.
        unregister();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistered before the callback, so a scan gives one result and a later
                // broadcast finds no receiver.
                unregister();
                // -1 when the broadcast carries no code; content can be null.
                resultListener.onScanResult(intent.getIntExtra("code", -1), intent.getStringExtra("content"));
            }
        };
        getContext().registerReceiver(receiver, new IntentFilter(ACTION_RESULT), Context.RECEIVER_EXPORTED);
        // NEW_TASK lets the start work from a context that is not an activity.
        getContext().startActivity(new Intent(ACTION_SCAN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public synchronized void stopScan() {
        // With no scan waiting, no cancel is broadcast.
        if (receiver != null) {
            unregister();
            // The receiver is gone first, so a result sent in answer to the cancel is not
            // delivered.
            getContext().sendBroadcast(new Intent(ACTION_CANCEL));
        }
    }

    /**
     * Same lock as start and stop; clearing the field keeps a second unregisterReceiver from
     * throwing.
     */
    private synchronized void unregister() {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
