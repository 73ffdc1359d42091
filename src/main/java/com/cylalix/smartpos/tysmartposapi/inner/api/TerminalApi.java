/*
 * Wraps the one PosServiceSupport given at construction and forwards each call to the matching
 * method with the same arguments, returning its result unchanged. None of the methods checks its
 * input, catches an exception, or keeps state of its own, so null handling and failures depend
 * entirely on PosServiceSupport. The calls cover apps, system files, properties, device settings,
 * card and chip listeners, LEDs, and the EMV AID and CAPK lists. The EMV facade adds entries as
 * hex strings, reads them back as byte[] lists, and clears them through this class.
 */
package com.cylalix.smartpos.tysmartposapi.inner.api;

import android.content.Context;

import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;

import java.util.List;

/**
 * The terminal's system side (files, properties, apps, settings, LEDs, card and chip events, EMV
 * parameter lists) as the SDK's helpers use it; every call goes to the posservice through
 * PosServiceSupport.
 */
public class TerminalApi {
    /**
     * Fixed at construction and never replaced, so every call on one TerminalApi reaches the same
     * PosServiceSupport.
     */
    private final PosServiceSupport mPosServiceSupport;

    public TerminalApi(PosServiceSupport posServiceSupport) {
        mPosServiceSupport = posServiceSupport;
    }

    public String installApp(String apkPath) {
        // The String that PosServiceSupport returns is passed back as is; nothing here interprets
        // it.
        return mPosServiceSupport.installApp(apkPath);
    }

    public String appUninstall(String packageName) {
        return mPosServiceSupport.appUninstall(packageName);
    }

    public boolean switchAppEnable(String packageName, boolean isEnable) {
        return mPosServiceSupport.switchAppEnable(packageName, isEnable);
    }

    public boolean clearAppCache(String[] packageNames) {
        return mPosServiceSupport.clearAppCache(packageNames);
    }

    public boolean saveSystemFile(String filePath, String data, boolean isAppend) {
        // isAppend is forwarded as given. The EMV facade passes false when it saves the terminal
        // configuration.
        return mPosServiceSupport.saveSystemFile(filePath, data, isAppend);
    }

    public String loadSystemFile(String filePath) {
        // Returns what PosServiceSupport gives. The EMV facade calls isFileExist first, and only
        // then calls this.
        return mPosServiceSupport.loadSystemFile(filePath);
    }

    public boolean deleteSystemFile(String filePath) {
        return mPosServiceSupport.deleteSystemFile(filePath);
    }

    public boolean isFileExist(String filePath) {
        return mPosServiceSupport.isFileExist(filePath);
    }

    public String[] querySystemFile(String folderPath) {
        // Forwards to PosServiceSupport.querySystemFiles, whose name differs from this method's.
        return mPosServiceSupport.querySystemFiles(folderPath);
    }

    public boolean setProperties(String key, String value) {
        return mPosServiceSupport.setProperties(key, value);
    }

    public String getProperties(String key, String defValue) {
        // defValue is handed to PosServiceSupport along with the key.
        return mPosServiceSupport.getProperties(key, defValue);
    }

    public DeviceInfo getDeviceInfo() {
        return mPosServiceSupport.getDeviceInfo();
    }

    public void disableStatusBar(int[] status) {
        // The status array is forwarded without checking its length or its values.
        mPosServiceSupport.disableStatusBar(status);
    }

    public boolean setSystemClock(String time) {
        return mPosServiceSupport.setSystemClock(time);
    }

    public boolean setLanguage(String... language) {
        return mPosServiceSupport.setLanguage(language);
    }

    public boolean setAPN(Context context, String name, String apn, String proxy, String port) {
        // This is the only call that takes a Context, which the caller supplies.
        return mPosServiceSupport.setAPN(context, name, apn, proxy, port);
    }

    public boolean setPermissions(String packageName, List permissions) {
        // The permission list is raw and goes over unchanged.
        return mPosServiceSupport.setPermissions(packageName, permissions);
    }

    public boolean switchGPS(boolean isEnable) {
        return mPosServiceSupport.switchGPS(isEnable);
    }

    public boolean switchSettingsConfig(int item, boolean isEnable) {
        return mPosServiceSupport.switchSettingsConfig(item, isEnable);
    }

    public boolean lockDevice(String password) {
        return mPosServiceSupport.lockDevice(password);
    }

    public boolean unlockDevice() {
        return mPosServiceSupport.unlockDevice();
    }

    public void reboot() {
        mPosServiceSupport.reboot();
    }

    public void recovery() {
        mPosServiceSupport.recovery();
    }

    public void setCardSearchedListener(TYCardSearchedListener listener) {
        // Each listener setter passes its listener straight to PosServiceSupport; this class keeps
        // no reference to it.
        mPosServiceSupport.setCardSearchedListener(listener);
    }

    public void setCcidListener(TYCcidListener listener) {
        mPosServiceSupport.setCcidListener(listener);
    }

    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener) {
        mPosServiceSupport.setSecurityChipStartedListener(listener);
    }

    public List<byte[]> getAids() {
        // The list is returned directly, and getAID in the EMV facade returns it without copying.
        return mPosServiceSupport.getAids();
    }

    public List<byte[]> getIcAids() {
        return mPosServiceSupport.getIcAids();
    }

    public List<byte[]> getRfAids() {
        return mPosServiceSupport.getRfAids();
    }

    public List<byte[]> getCapks() {
        return mPosServiceSupport.getCapks();
    }

    public void setLed(int led, boolean isOn) {
        // Nothing is returned, so the LED facade cannot tell whether the call succeeded.
        mPosServiceSupport.setLed(led, isOn);
    }

    public void addAid(String aid) {
        // Receives the hex string that EMVDeviceImpl builds from the AID bytes.
        mPosServiceSupport.addAid(aid);
    }

    public void addIcAid(String aid) {
        mPosServiceSupport.addIcAid(aid);
    }

    public void addRfAid(String aid) {
        mPosServiceSupport.addRfAid(aid);
    }

    public void addCapk(String capk) {
        mPosServiceSupport.addCapk(capk);
    }

    public void clearAIDParam() {
        // Returns nothing; EMVDeviceImpl.clearAID reports true regardless.
        mPosServiceSupport.clearAIDParam();
    }

    public void clearIcAIDParam() {
        mPosServiceSupport.clearIcAIDParam();
    }

    public void clearRfAIDParam() {
        mPosServiceSupport.clearRfAIDParam();
    }

    public void clearCAPKParam() {
        mPosServiceSupport.clearCAPKParam();
    }
}
