/*
 * Declares the operations a POS service offers its clients: listener registration, a byte-array
 * exchange through transceive, and file, app, system setting and device info calls.
 * IPosService$Stub implements the receiving side, IPosService$Stub$Proxy the calling side, and
 * IPosService$Default a do-nothing version. Every method declares RemoteException, which the proxy
 * raises when the Binder call or the remote method fails.
 */
package com.cylalix.smartpos.service.v30;

import android.os.IInterface;
import android.os.RemoteException;

import com.cylalix.smartpos.service.info.BatteryInfo;
import com.cylalix.smartpos.service.info.CpuInfo;
import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.service.info.MemoryInfo;
import com.cylalix.smartpos.service.info.NetworkInfo;
import com.cylalix.smartpos.service.info.StorageInfo;
import com.cylalix.smartpos.service.info.TrafficInfo;

import java.util.List;

/**
 * Extends IInterface, so every implementation must supply asBinder: the proxy returns its remote
 * binder, the stub returns itself and the default returns null.
 */
public interface IPosService extends IInterface {

    void setPosServiceListener(PosServiceListener cb) throws RemoteException;

    void setCcidListener(CcidListener cb) throws RemoteException;

    String getVersionName() throws RemoteException;

    String getVersionCode() throws RemoteException;

    void setLog(boolean on) throws RemoteException;

    int setLed(int light, boolean on) throws RemoteException;

    /**
     * The byte array goes out whole and the reply array comes back whole, or as null on either
     * side if null was sent.
     */
    byte[] transceive(byte[] cApdu) throws RemoteException;

    void cancel() throws RemoteException;

    /**
     * Both app calls return a String result from the service, which may be null.
     */
    public String appInstall(String apk_fullpath) throws RemoteException;

    public String appUninstall(String packageName) throws RemoteException;

    /**
     * On the wire the boolean travels as an int, 1 or 0. true appends the content to the file,
     * false replaces the file with it.
     */
    public boolean writeFile(String path, String content, boolean append) throws RemoteException;

    public String readFile(String path) throws RemoteException;

    public boolean deleteFile(String path) throws RemoteException;

    public boolean isFileExist(String path) throws RemoteException;

    /**
     * The string is passed to the service unchanged; neither proxy nor stub parses it.
     */
    public boolean setSystemClock(String yyyyMMddHHmm) throws RemoteException;

    public void hideNavigation(int[] params) throws RemoteException;

    public void reboot() throws RemoteException;

    public void recovery() throws RemoteException;

    public boolean setProperties(String key, String val) throws RemoteException;

    /**
     * defVal is forwarded to the service; whether it is used depends on the implementation, and
     * the default version returns null.
     */
    public String getProperties(String key, String defVal) throws RemoteException;

    public String getAPILevel() throws RemoteException;

    public boolean switchAppEnable(String packageName, boolean enable) throws RemoteException;

    public boolean switchGPS(boolean isOpen) throws RemoteException;

    public String[] querySystemFiles(String folderPath) throws RemoteException;

    public boolean setAPN(String name, String apn, String mcc, String mnc) throws RemoteException;

    /**
     * Raw List; the proxy fills it with AppInfo objects built from the reply.
     */
    public List getAppInfo() throws RemoteException;

    public BatteryInfo getBatteryInfo() throws RemoteException;

    public CpuInfo getCpuInfo() throws RemoteException;

    public DeviceInfo getDeviceInfo() throws RemoteException;

    public MemoryInfo getMemoryInfo() throws RemoteException;

    public NetworkInfo getNetworkInfo() throws RemoteException;

    public StorageInfo getStorageInfo() throws RemoteException;

    /**
     * Both longs are passed through unchanged, in order: first startTime, then endTime.
     */
    public TrafficInfo getTrafficInfo(long startTime, long endTime) throws RemoteException;

    public boolean switchSettingsConfig(int config, boolean isOpen) throws RemoteException;

    public boolean setLanguage(String language, boolean isAuto) throws RemoteException;

    public boolean lockDevice(String password) throws RemoteException;

    public boolean unlockDevice() throws RemoteException;

    /**
     * A null array is transmitted as null, not as an empty array.
     */
    public boolean clearAppCache(String[] packages) throws RemoteException;

    public boolean setScreenBrightness(int brightness) throws RemoteException;

    public boolean setSoundVolume(int volume) throws RemoteException;

    public boolean setPowerSave(boolean isEnable) throws RemoteException;

    public boolean connectWifi(String ssid, String pwd, String type) throws RemoteException;

    public boolean setFontSize(float fontSize) throws RemoteException;

    /**
     * Raw List whose elements must be Strings, because the proxy sends it with writeStringList.
     */
    public boolean setPermissions(String pkg, List permissions) throws RemoteException;
}
