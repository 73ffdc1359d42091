/*
 * Stand-in for the v30 face of the cylalix terminal's "posservice" (part of the Terminal
 * stand-in): it implements the SDK's v30 IPosService$Stub on the Terminal's state. Calls no job
 * reaches yet answer nothing (false, null, 0).
 */
package com.cylalix.smartpos.device;

import android.os.SystemProperties;

import com.cylalix.smartpos.service.info.BatteryInfo;
import com.cylalix.smartpos.service.info.CpuInfo;
import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.service.info.MemoryInfo;
import com.cylalix.smartpos.service.info.NetworkInfo;
import com.cylalix.smartpos.service.info.StorageInfo;
import com.cylalix.smartpos.service.info.TrafficInfo;
import com.cylalix.smartpos.service.v30.CcidListener;
import com.cylalix.smartpos.service.v30.IPosService$Stub;
import com.cylalix.smartpos.service.v30.PosServiceListener;

import java.util.List;

/**
 * Forwards each call to the Terminal it was built with, so it shares files, the secure element,
 * LED states, the GPS flag and app state with any other service object built on that Terminal.
 * Paths go to the Terminal as given, with no system folder added, unlike the old face's
 * system-file calls. getDeviceInfo fills only the Android serial, and setLed stores the light's
 * state and then returns 0 whatever the light.
 */
public class PosServiceV30 extends IPosService$Stub {
    private final Terminal t;

    PosServiceV30(Terminal terminal) {
        t = terminal;
    }

    @Override public void setPosServiceListener(PosServiceListener cb) { t.posListener = cb; }
    @Override public void setCcidListener(CcidListener cb) { t.ccidListenerV30 = cb; }
    @Override public String getVersionName() { return t.versionName; }
    @Override public String getAPILevel() { return t.apiLevel; }
    @Override public byte[] transceive(byte[] cApdu) { return t.se.transceive(cApdu); }
    @Override public void cancel() { }
    /** append true adds the content at the end of the file, false replaces the file. */
    @Override public boolean writeFile(String path, String content, boolean append) { return t.write(path, content, append); }
    @Override public String readFile(String path) { return t.read(path); }
    @Override public boolean deleteFile(String path) { return t.delete(path); }
    @Override public boolean isFileExist(String path) { return t.exists(path); }
    @Override public String[] querySystemFiles(String folder) { return t.list(folder); }

    @Override
    public boolean setProperties(String key, String val) {
        SystemProperties.set(key, val);
        return true;
    }

    @Override public String getProperties(String key, String defVal) { return SystemProperties.get(key, defVal); }

    @Override public String getVersionCode() { return null; }
    @Override public void setLog(boolean on) { }
    @Override public int setLed(int light, boolean on) { t.leds.put(light, on); return 0; }
    @Override public String appInstall(String apkPath) { return t.install(apkPath); }
    @Override public String appUninstall(String packageName) { return t.uninstall(packageName); }
    @Override public boolean setSystemClock(String time) { return t.setClock(time); }
    @Override public void hideNavigation(int[] params) { }
    @Override public void reboot() { }
    @Override public void recovery() { }
    @Override public boolean switchAppEnable(String packageName, boolean enable) { return t.enable(packageName, enable); }
    @Override public boolean switchGPS(boolean isOpen) { t.gps = isOpen; return true; }
    @Override public boolean setAPN(String name, String apn, String mcc, String mnc) { return t.addApn(name, apn, mcc, mnc); }
    @Override public List getAppInfo() { return null; }
    @Override public BatteryInfo getBatteryInfo() { return null; }
    @Override public CpuInfo getCpuInfo() { return null; }
    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.setAndroidSN(t.androidSN);
        return info;
    }

    @Override public MemoryInfo getMemoryInfo() { return null; }
    @Override public NetworkInfo getNetworkInfo() { return null; }
    @Override public StorageInfo getStorageInfo() { return null; }
    @Override public TrafficInfo getTrafficInfo(long s, long e) { return null; }
    @Override public boolean switchSettingsConfig(int config, boolean on) { return t.setting(config, on); }
    /** isAuto is true for the first of the languages the SDK sends. */
    @Override public boolean setLanguage(String language, boolean isAuto) { return t.setLanguage(language, isAuto); }
    @Override public boolean lockDevice(String password) { return false; }
    @Override public boolean unlockDevice() { return false; }
    @Override public boolean clearAppCache(String[] packages) { return t.clearCache(packages); }
    @Override public boolean setScreenBrightness(int brightness) { return false; }
    @Override public boolean setSoundVolume(int volume) { return false; }
    @Override public boolean setPowerSave(boolean isEnable) { return false; }
    @Override public boolean connectWifi(String ssid, String pwd, String type) { return false; }
    @Override public boolean setFontSize(float fontSize) { return false; }
    @Override public boolean setPermissions(String pkg, List permissions) { return false; }
}
