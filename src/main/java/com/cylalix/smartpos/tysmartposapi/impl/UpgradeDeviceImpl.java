package com.cylalix.smartpos.tysmartposapi.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RecoverySystem;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.TYLogcat;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.UpgradeDevice;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.File;

/**
 * Upgrade facade, created once per process through getInstance(). The system is upgraded by
 * Android's recovery. The firmware is upgraded by the terminal's settings app, the way it captures
 * logcat: its service takes ACTION_UPGRADE with the "mainPath" and "childPath" files and answers
 * with an ACTION_RESULT broadcast (boolean "success", String "message").
 */
public class UpgradeDeviceImpl extends BasePos implements UpgradeDevice {
    public static final String ACTION_UPGRADE = "com.cylalix.smartpos.firmware.UPGRADE";
    public static final String ACTION_RESULT = "com.cylalix.smartpos.firmware.RESULT";
    private final String TAG = "UpgradeDeviceImpl";

    private static UpgradeDeviceImpl upgradeDevice;

    private UpgradeDeviceImpl() {
    }

    public static UpgradeDeviceImpl getInstance() {
        if (upgradeDevice == null) {
            synchronized (UpgradeDeviceImpl.class) {
                if (upgradeDevice == null) {
                    upgradeDevice = new UpgradeDeviceImpl();
                }
            }
        }
        return upgradeDevice;
    }

    /**
     * Hands the package to the recovery, which installs it on the next boot; false when the
     * recovery refuses it.
     */
    @Override
    public boolean upgradeAndroidOS(String path) {
        try {
            RecoverySystem.installPackage(getContext(), new File(path));
            return true;
        } catch (Exception e) {
            TYLog.e(TAG, "upgradeAndroidOS: " + e);
            return false;
        }
    }

    /**
     * True when the upgrade was handed to the settings app; the listener is told how it ended.
     */
    @Override
    public boolean upgradeFirmware(String mainPath, String aidePath, FirmwareUpgradeListener upgradeListener) {
        Context context = getContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                context.unregisterReceiver(this);
                upgradeListener.onUpgradeResult(intent.getBooleanExtra("success", false), intent.getStringExtra("message"));
            }
        };
        try {
            context.registerReceiver(receiver, new IntentFilter(ACTION_RESULT), Context.RECEIVER_EXPORTED);
            context.startForegroundService(new Intent(ACTION_UPGRADE).setPackage(TYLogcat.PACKAGE_TY_SETTINGS)
                    .putExtra("mainPath", mainPath).putExtra("childPath", aidePath));
            return true;
        } catch (Exception e) {
            TYLog.e(TAG, "upgradeFirmware: " + e);
            context.unregisterReceiver(receiver);
            return false;
        }
    }
}
