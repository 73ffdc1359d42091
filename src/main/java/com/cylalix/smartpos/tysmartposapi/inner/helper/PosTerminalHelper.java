/*
 * A single shared facade that forwards terminal requests to two API objects given at creation. App
 * install and removal, system files, properties, locking, reboot, settings and listener
 * registration go to TerminalApi. Certificates, serial numbers, custom data and raw command
 * exchange go to DeviceApi. DeviceApi may be null: calls that need it then return null or false,
 * and the SN and PN lookups fall back to TerminalApi. Logcat capture keeps a TYLogcat between
 * startLogcat and stopLogcat, so a stop is only useful after a start.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInformation;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.VersionInfoController;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.TYLogcat;
import com.cylalix.smartpos.tysmartposapi.modules.pos.settings.SettingsOptions;
import com.cylalix.smartpos.tysmartposapi.modules.pos.settings.SettingsUtils;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.List;

/**
 * 描述    终端设备Helper
 */
public class PosTerminalHelper {
    /**
     * Holds the runtime simple class name; stopLogcat uses it to tag its error log.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Prefix joined as plain text to the relative names given to the four system file methods, so
     * "a.txt" becomes "/data/system/a.txt".
     */
    public static final String SYS_FILE_PATH = "/data/system/";

    private static PosTerminalHelper mPosTerminalHelper;

    private final TerminalApi mTerminalApi;
    private final DeviceApi mDeviceApi;
    /**
     * Created by startLogcat and set back to null by stopLogcat, so it is non-null only while a
     * capture is running.
     */
    private TYLogcat mTyLogcat;

    private PosTerminalHelper(DeviceApi mDeviceApi, TerminalApi mTerminalApi) {
        this.mDeviceApi = mDeviceApi;
        this.mTerminalApi = mTerminalApi;
    }

    /**
     * Double-checked creation: the first call's APIs are kept, and later calls return that same
     * instance and ignore their arguments.
     */
    public static PosTerminalHelper getInstance(DeviceApi mDeviceApi, TerminalApi mTerminalApi) {
        if (mPosTerminalHelper == null) {
            synchronized (PosTerminalHelper.class) {
                if (mPosTerminalHelper == null) {
                    mPosTerminalHelper = new PosTerminalHelper(mDeviceApi, mTerminalApi);
                }
            }
        }
        return mPosTerminalHelper;
    }

    public String appInstall(String appPath) {
        return mTerminalApi.installApp(appPath);
    }

    public String appUninstall(String packageName) {
        return mTerminalApi.appUninstall(packageName);
    }

    public boolean clearAppCache(String[] packageNames) {
        return mTerminalApi.clearAppCache(packageNames);
    }

    public boolean deleteSysFile(String filePath) {
        filePath = SYS_FILE_PATH + filePath;
        return mTerminalApi.deleteSystemFile(filePath);
    }

    public void disableStatusBar(int[] status) {
        mTerminalApi.disableStatusBar(status);
    }

    public String getCertificateRandom() {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getCertificateRandom();
    }

    /**
     * Delegates to DeviceInformation.getInstance, passing both APIs.
     */
    public DeviceInformation getDeviceInformation() {
        return DeviceInformation.getInstance(mDeviceApi,mTerminalApi);
    }

    public String getDeviceKSN() {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.getUnionDefinedTerminalSN();
    }

    /**
     * Without DeviceApi, the PN comes from the system property ro.config.ty_model, with null as
     * its default.
     */
    public String getDevicePN() {
        if (mDeviceApi == null) {
            return mTerminalApi.getProperties("ro.config.ty_model", null);
        }
        return mDeviceApi.getDevicePN();
    }

    /**
     * Without DeviceApi, the SN is the Android SN from TerminalApi's device info.
     */
    public String getDeviceSN() {
        if (mDeviceApi == null) {
            return mTerminalApi.getDeviceInfo().getAndroidSN();
        }
        return mDeviceApi.getDeviceSN();
    }

    public String getProperties(String key, String defValue) {
        return mTerminalApi.getProperties(key, defValue);
    }

    public boolean injectCertificate(int type, String timestamp, String signature) {
        if (mDeviceApi == null) {
            return false;
        }
        return mDeviceApi.injectCertificate(type, timestamp, signature);
    }

    /**
     * Builds a new VersionInfoController on each call; the build counts as debug when its inner
     * version string contains "userdebug".
     */
    public boolean isDebugMode() {
        VersionInfoController versionInfoController = new VersionInfoController(mDeviceApi, mTerminalApi);
        String version = versionInfoController.getInner_Ver();
        return version.contains("userdebug");
    }

    public boolean isFileExist(String fileName) {
        fileName = SYS_FILE_PATH + fileName;
        return mTerminalApi.isFileExist(fileName);
    }

    /**
     * Only the single top task is checked; with no task shown the app is not in the foreground.
     */
    public boolean isForeground(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one task, the one at the top.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && !taskInfo.isEmpty()) {
            String topActivityName = taskInfo.get(0).topActivity.getPackageName();
            if (packageName.equals(topActivityName)) {
                return true;
            }
        }
        return false;
    }

    public String loadSysFile(String fileName) {
        fileName = SYS_FILE_PATH + fileName;
        return mTerminalApi.loadSystemFile(fileName);
    }

    public boolean lockDevice(String lockScreenText) {
        return mTerminalApi.lockDevice(lockScreenText);
    }

    public CommandResponseData readCustomData(int type) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.readCustomData(type);
    }

    public void reboot() {
        mTerminalApi.reboot();
    }

    public void recovery() {
        mTerminalApi.recovery();
    }

    public boolean saveSysFile(String filePath, String text, boolean isAppend) {
        filePath = SYS_FILE_PATH + filePath;
        return mTerminalApi.saveSystemFile(filePath, text, isAppend);
    }

    public boolean setAPN(Context context, String name, String apn, String proxy, String port) {
        return mTerminalApi.setAPN(context, name, apn, proxy, port);
    }

    /**
     * The raw permission list is passed through to TerminalApi unchanged.
     */
    public boolean setPermissions(String packageName, List permissions) {
        return mTerminalApi.setPermissions(packageName, permissions);
    }

    public boolean setLanguage(String... language) {
        return mTerminalApi.setLanguage(language);
    }

    /**
     * An empty or null package name resets the home app to com.android.launcher3. Returns whether
     * setProperties succeeded.
     */
    public boolean setLauncherApp(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            return setProperties("persist.sys.default.home", packageName);
        } else {
            return setProperties("persist.sys.default.home", "com.android.launcher3");
        }
    }

    /**
     * Also used by setLauncherApp to write the default home property.
     */
    public boolean setProperties(String key, String value) {
        return mTerminalApi.setProperties(key, value);
    }

    public boolean setSystemClock(String value) {
        return mTerminalApi.setSystemClock(value);
    }

    /**
     * Wraps TerminalApi in a new SettingsUtils on each call and returns its result.
     */
    public boolean settingsConfiguration(SettingsOptions options) {
        SettingsUtils settingsUtils = new SettingsUtils(mTerminalApi);
        return settingsUtils.settingsConfiguration(options);
    }

    /**
     * 开启 logcat 日志捕捉
     */
    public boolean startLogcat(Context context, LogcatFilter mLogcatFilter) {
        // An existing TYLogcat is reused, so a second start without a stop calls startLogcat again
        // on the same object.
        if (mTyLogcat == null) {
            mTyLogcat = new TYLogcat();
        }
        return mTyLogcat.startLogcat(context, mLogcatFilter);
    }

    /**
     * 停止 logcat 日志捕捉
     */
    public String stopLogcat(Context context, boolean isUploadLog) {
        // The finally block clears mTyLogcat on every path: the early return, a normal return and
        // an exception. The next startLogcat then begins with a new TYLogcat.
        try {
            if (mTyLogcat == null) {
                TYLog.e(TAG, "need start logcat first!");
                return null;
            }
            // Returns the string produced by TYLogcat.stopLogcat, which also receives TerminalApi
            // and the upload flag.
            return mTyLogcat.stopLogcat(context, mTerminalApi, isUploadLog);
        } finally {
            mTyLogcat = null;
        }
    }

    public boolean switchAppEnable(String packageName, boolean isEnable) {
        return mTerminalApi.switchAppEnable(packageName, isEnable);
    }

    public boolean switchGPS(boolean isEnable) {
        return mTerminalApi.switchGPS(isEnable);
    }

    /**
     * Returns the raw response bytes, while transmit wraps its reply in CommandResponseData; both
     * return null without DeviceApi.
     */
    public byte[] transceive(byte[] commandData) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.transceive(commandData);
    }

    public CommandResponseData transmit(byte[] commandData) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.transmit(commandData);
    }

    public boolean unlockDevice() {
        return mTerminalApi.unlockDevice();
    }

    public boolean updateCertificateKey(String key) {
        if (mDeviceApi == null) {
            return false;
        }
        return mDeviceApi.updateCertificateKey(key);
    }

    public CommandResponseData writeCustomData(int type, String data) {
        if (mDeviceApi == null) {
            return null;
        }
        return mDeviceApi.writeCustomData(type, data);
    }

    public void setCcidListener(TYCcidListener ccidListener){
        mTerminalApi.setCcidListener(ccidListener);
    }

    /**
     * Does nothing when there is no DeviceApi.
     */
    public void cancel(){
        if (mDeviceApi !=null){
            mDeviceApi.cancel();
        }
    }

    /**
     * Both listener setters register on TerminalApi, not DeviceApi.
     */
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener startedListener){
        mTerminalApi.setSecurityChipStartedListener(startedListener);
    }
}
