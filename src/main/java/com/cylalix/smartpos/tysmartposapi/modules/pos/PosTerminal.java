/*
 * The terminal-management module's calls. They cover device identity (SN, PN, KSN,
 * DeviceInformation), system properties and files, custom data slots, and app install, uninstall,
 * enabling and cache clearing. They also cover locking, clock, language, APN, GPS, status bar and
 * launcher settings, logcat capture, reboot and recovery, and raw command exchange. CCID and
 * security-chip listeners are registered here as well.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInformation;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter;
import com.cylalix.smartpos.tysmartposapi.modules.pos.settings.SettingsOptions;

import java.util.List;

/**
 * The terminal-management calls of TYSmartPosApi, one device module.
 */
public interface PosTerminal {
    void cancel();
    boolean clearAppCache(String[] packageNames);
    boolean deleteSysFile(String fileName);
    boolean disableStatusBar(int[] disableArrays);
    String getCertificateRandom();
    DeviceInformation getDeviceInformation();
    String getDeviceKSN();
    String getDevicePN();
    String getDeviceSN();
    /**
     * The caller supplies the value to stand in when the key has none.
     */
    String getProperties(String key, String defaultValue);
    boolean injectCertificate(int index, String path, String content);
    /**
     * The boolean form gives its outcome as the return value. The overload further down returns
     * void and reports through InstallListener.onResult; uninstallApp comes in the same two forms.
     */
    boolean installApp(String filePath);
    boolean isDebugMode();
    boolean isFileExist(String filePath);
    boolean isForeground(String packageName);
    String loadSysFile(String fileName);
    boolean lockDevice(String content);
    OperationResult readCustomData(int position);
    void reboot();
    void recovery();
    boolean saveSysFile(String fileName, String fileContent, boolean isSuperimposition);
    boolean setAPN(String name, String apn, String userName, String password);
    void setCcidListener(TYCcidListener listener);
    boolean setLanguage(String... language);
    boolean setLauncherApp(String packageName);
    void setLogLevel(int logLevel);
    /**
     * Permissions come as a raw List, so the signature does not fix the element type.
     */
    boolean setPermissions(String packageName, List permissions);
    boolean setProperties(String key, String value);
    void setSecurityChipStartedListener(TYSecurityChipStartedListener listener);
    boolean setSystemClock(String time);
    boolean settingsConfiguration(SettingsOptions settingsOptions);
    boolean startLogcat(LogcatFilter logcatFilter);
    String stopLogcat(boolean uploadImmediately);
    boolean switchAppEnable(String packageName, boolean enabled);
    boolean switchGPS(boolean isEnable);
    /**
     * The String form returns an OperationResult. The byte-array overload at the end of the
     * interface returns raw bytes.
     */
    OperationResult transceive(String command);
    boolean uninstallApp(String packageName);
    boolean unlockDevice();
    boolean updateCertificateKey(String filePath);
    int writeCustomData(int position, String data);
    void installApp(String filePath, InstallListener installListener);
    void uninstallApp(String packageName, InstallListener installListener);
    /**
     * The byte-array form of transceive. Its reply is returned as bytes, not wrapped in an
     * OperationResult.
     */
    byte[] transceive(byte[] command);
}
