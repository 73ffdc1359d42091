/*
 * Supplies an IPosService in which every method does nothing: void methods return at once, and the
 * others return null, false or 0 without touching any device, file or remote process. It
 * implements the whole interface and has no Binder behind it, so it can be passed to
 * IPosService$Stub.setDefaultImpl. IPosService$Stub$Proxy calls that fallback when a remote
 * transact reports a code as unhandled. Callers that reach this fallback must cope with null
 * strings, arrays, lists and info objects, and with false results.
 */
package com.cylalix.smartpos.service.v30;

import android.os.IBinder;

import com.cylalix.smartpos.service.info.BatteryInfo;
import com.cylalix.smartpos.service.info.CpuInfo;
import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.service.info.MemoryInfo;
import com.cylalix.smartpos.service.info.NetworkInfo;
import com.cylalix.smartpos.service.info.StorageInfo;
import com.cylalix.smartpos.service.info.TrafficInfo;

import java.util.List;

/**
 * Holds no fields, so a single instance carries no state between calls.
 */
public class IPosService$Default implements IPosService {
    @Override
    public IBinder asBinder() {
        // Returns null rather than a binder, and IPosService$Stub.asInterface turns a null binder
        // into null, so this object cannot be re-wrapped through its binder.
        return null;
    }

    @Override
    public void setPosServiceListener(PosServiceListener cb) {

    }

    @Override
    public void setCcidListener(CcidListener cb) {

    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public String getVersionCode() {
        return null;
    }

    @Override
    public void setLog(boolean on) {

    }

    @Override
    public int setLed(int light, boolean on) {
        // Reports 0 for every light and state, and a caller cannot tell this apart from a real 0
        // returned by a service.
        return 0;
    }

    @Override
    public byte[] transceive(byte[] cApdu) {
        // No reply bytes are produced; callers get null, not an empty array.
        return null;
    }

    @Override
    public void cancel() {

    }

    @Override
    public String appInstall(String apkPath) {
        return null;
    }

    @Override
    public String appUninstall(String packageName) {
        return null;
    }

    @Override
    public boolean writeFile(String path, String content, boolean append) {
        return false;
    }

    @Override
    public String readFile(String path) {
        return null;
    }

    @Override
    public boolean deleteFile(String path) {
        return false;
    }

    @Override
    public boolean isFileExist(String path) {
        return false;
    }

    @Override
    public boolean setSystemClock(String timestamp) {
        return false;
    }

    @Override
    public void hideNavigation(int[] params) {

    }

    @Override
    public void reboot() {

    }

    @Override
    public void recovery() {

    }

    @Override
    public boolean setProperties(String key, String value) {
        return false;
    }

    @Override
    public String getProperties(String key, String defVal) {
        // Returns null even when defVal is non-null, so the default value is not echoed back.
        return null;
    }

    @Override
    public String getAPILevel() {
        return null;
    }

    @Override
    public boolean switchAppEnable(String packageName, boolean isEnable) {
        return false;
    }

    @Override
    public boolean switchGPS(boolean isOpen) {
        return false;
    }

    @Override
    public String[] querySystemFiles(String folderPath) {
        return null;
    }

    @Override
    public boolean setAPN(String name, String apn, String mcc, String mnc) {
        return false;
    }

    @Override
    public List getAppInfo() {
        // Returns null rather than an empty list, so code that iterates the result must check for
        // null first.
        return null;
    }

    @Override
    public BatteryInfo getBatteryInfo() {
        return null;
    }

    @Override
    public CpuInfo getCpuInfo() {
        return null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return null;
    }

    @Override
    public MemoryInfo getMemoryInfo() {
        return null;
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        return null;
    }

    @Override
    public StorageInfo getStorageInfo() {
        return null;
    }

    @Override
    public TrafficInfo getTrafficInfo(long startTime, long endTime) {
        // Null here matches what the proxy yields when the remote side writes a 0 presence flag
        // for an info object.
        return null;
    }

    @Override
    public boolean switchSettingsConfig(int config, boolean isOpen) {
        return false;
    }

    @Override
    public boolean setLanguage(String language, boolean isAuto) {
        return false;
    }

    @Override
    public boolean lockDevice(String password) {
        return false;
    }

    @Override
    public boolean unlockDevice() {
        return false;
    }

    @Override
    public boolean clearAppCache(String[] packages) {
        return false;
    }

    @Override
    public boolean setScreenBrightness(int brightness) {
        return false;
    }

    @Override
    public boolean setSoundVolume(int volume) {
        return false;
    }

    @Override
    public boolean setPowerSave(boolean isEnable) {
        return false;
    }

    @Override
    public boolean connectWifi(String ssid, String pwd, String type) {
        return false;
    }

    @Override
    public boolean setFontSize(float fontSize) {
        return false;
    }

    @Override
    public boolean setPermissions(String pkg, List permissions) {
        return false;
    }
}
