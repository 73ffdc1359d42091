package com.cylalix.smartpos.tysmartposapi.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.TYLogcat;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.UpgradeDevice;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

/**
 * Upgrade facade, created once per process through getInstance(). Both upgrades are done by the
 * terminal's settings app, the way it captures logcat: its service takes ACTION_UPGRADE_OS with the
 * system package ("path"), or ACTION_UPGRADE with the "mainPath" and "childPath" firmware files; a
 * firmware upgrade answers with ACTION_PROGRESS broadcasts (int "progress") and one ACTION_RESULT
 * broadcast (boolean "success", String "message").
 */
public class UpgradeDeviceImpl extends BasePos implements UpgradeDevice {
    public static final String ACTION_UPGRADE_OS = "com.cylalix.smartpos.system.UPGRADE";
    public static final String ACTION_UPGRADE = "com.cylalix.smartpos.firmware.UPGRADE";
    public static final String ACTION_PROGRESS = "com.cylalix.smartpos.firmware.PROGRESS";
    public static final String ACTION_RESULT = "com.cylalix.smartpos.firmware.RESULT";
    private final String TAG = "UpgradeDeviceImpl";

    private static UpgradeDeviceImpl upgradeDevice;

    private UpgradeDeviceImpl() {
    }

    public static UpgradeDeviceImpl getInstance() {
        if (upgradeDevice == null) {
            synchronized (UpgradeDeviceImpl.class) {
                if (upgradeDevice == null) {
                    // Checked again under the lock so two first callers can't each build an
                    // instance.
                    upgradeDevice = new UpgradeDeviceImpl();
                }
            }
        }
        return upgradeDevice;
    }

    /**
     * True when the package was handed to the settings app, which installs it.
     */
    @Override
    public boolean upgradeAndroidOS(String path) {
        // True says only that the service was started, not that the install worked.
        return start(new Intent(ACTION_UPGRADE_OS).putExtra("path", path));
    }

    /**
     * True when the upgrade was handed to the settings app; the listener is told its progress and
     * how it ended.
     */
    @Override
    public boolean upgradeFirmware(String mainPath, String childPath, FirmwareUpgradeListener upgradeListener) {
        // Kept so the receiver unregisters through the same context it was registered on.
        Context context = getContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The filter lets only these two actions in, so anything else is the result.
                if (ACTION_PROGRESS.equals(intent.getAction())) {
                    // 0 when the broadcast carries no progress.
                    upgradeListener.onUpgradeProgress(intent.getIntExtra("progress", 0));
                } else {
                    // Unregistered before the result is given, so the listener hears one result;
                    // later broadcasts are not received.
                    context.unregisterReceiver(this);
                    // A result without "success" counts as failed.
                    upgradeListener.onUpgradeResult(intent.getBooleanExtra("success", false), intent.getStringExtra("message"));
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_PROGRESS);
        filter.addAction(ACTION_RESULT);
        // Registered before the service starts so early progress or a quick result is not missed.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        if (start(new Intent(ACTION_UPGRADE).putExtra("mainPath", mainPath).putExtra("childPath", childPath))) {
            return true;
        }
        // Not started: no result will come to unregister the receiver, so it is removed here.
        context.unregisterReceiver(receiver);
        return false;
    }

    private boolean start(Intent intent) {
        try {
            // The package makes the intent reach only the settings app; null means no such
            // service, and a refusal throws and is logged.
            return getContext().startForegroundService(intent.setPackage(TYLogcat.PACKAGE_TY_SETTINGS)) != null;
        } catch (Exception e) {
            TYLog.e(TAG, "upgrade: " + e);
            return false;
        }
    }
}
