/*
 * Presents terminal administration and security-chip access as one lazily created instance that
 * forwards each call to a PosTerminalHelper built from the device and terminal APIs that BasePos
 * provides. Most methods check that the helper exists and pass their arguments through; when it is
 * missing, void methods do nothing and the others return false or null. A few methods check input
 * first and translate the helper's status word: 0x9000 becomes 0, bad arguments give 2, and a
 * missing response gives 1 or an untouched result. Install and uninstall each have a blocking form
 * that returns a boolean and a form that runs on AsyncTask's executor and reports through an
 * InstallListener.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PosTerminalHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.pos.InstallListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInformation;
import com.cylalix.smartpos.tysmartposapi.modules.pos.logcat.LogcatFilter;
import com.cylalix.smartpos.tysmartposapi.modules.pos.settings.SettingsOptions;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class PosTerminalImpl extends BasePos implements PosTerminal{

    private final String TAG = "PosTerminalImpl";
    /**
     * Single instance, created on the first getInstance call and reused after that.
     */
    private static PosTerminalImpl posTerminal;
    /**
     * Final, so the helper chosen at construction serves every later call on this instance.
     */
    private final PosTerminalHelper mPosTerminalHelper;

    /**
     * Private, so instances come only from getInstance; getDeviceApi and getTerminalApi are read
     * once here, and the helper keeps whatever they returned at that moment.
     */
    private PosTerminalImpl(){
        mPosTerminalHelper = PosTerminalHelper.getInstance(getDeviceApi(), getTerminalApi());
    }

    /**
     * Double-checked creation: the outer test avoids taking the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static PosTerminalImpl getInstance(){
        if(posTerminal == null){
            synchronized (PosTerminalImpl.class) {
                if(posTerminal == null){
                    posTerminal = new PosTerminalImpl();
                }
            }
        }
        return posTerminal;
    }

    @Override
    public void setCcidListener(TYCcidListener listener) {
        // This null guard recurs through the class; where it fails, the call is skipped or a
        // neutral value is returned.
        if(mPosTerminalHelper != null)
            mPosTerminalHelper.setCcidListener(listener);
    }

    @Override
    public void cancel(){
        if(mPosTerminalHelper != null)
            mPosTerminalHelper.cancel();
    }


    @Override
    public boolean settingsConfiguration(SettingsOptions config) {
        return mPosTerminalHelper.settingsConfiguration(config);
    }

    @Override
    public DeviceInformation getDeviceInformation(){
        return mPosTerminalHelper.getDeviceInformation();
    }

    public boolean saveSysFile(String path, String data, boolean isAppend){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.saveSysFile(path, data, isAppend);
        return false;
    }

    public String loadSysFile(String path){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.loadSysFile(path);
        return null;
    }

    public boolean deleteSysFile(String fileName){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.deleteSysFile(fileName);
        return false;
    }

    public boolean isFileExist(String path){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.isFileExist(path);
        return false;
    }

    @Override
    public boolean setProperties(String key, String value){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.setProperties(key, value);
        return false;
    }


    /**
     * Without a helper this returns null, not the supplied def.
     */
    public String getProperties(String key, String def){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.getProperties(key, def);
        return  null;
    }

    public boolean switchAppEnable(String packageName, boolean enabled){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.switchAppEnable(packageName, enabled);
        return false;
    }

    @Override
    public boolean clearAppCache(String[] packageNames){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.clearAppCache(packageNames);
        return false;
    }

    public boolean disableStatusBar(int[] args){

        // A null or empty array is logged and rejected before the helper is reached; any non-empty
        // array is forwarded and reported as true, whatever the helper does with it.
        if(args == null || args.length == 0){
            TYLog.e(TAG, "call method disableStatusBar, param is null .");
            return false;
        }

        mPosTerminalHelper.disableStatusBar(args);
        return true;
    }

    public boolean setLauncherApp(String packageName){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.setLauncherApp(packageName);
        return false;
    }

    public boolean lockDevice(String lockScreenText){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.lockDevice(lockScreenText);
        return false;
    }

    public boolean unlockDevice(){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.unlockDevice();
        return false;
    }

    @Override
    public boolean setSystemClock(String dateAndTime) {

        // Only length is checked: null, empty and any length other than 14 are logged and refused,
        // and the characters themselves are passed on unchecked.
        if(dateAndTime == null || "".equals(dateAndTime) || dateAndTime.length() != 14){
            TYLog.e(TAG, "call method setSystemClock, datetime format error .");
            return false;
        }

        return mPosTerminalHelper.setSystemClock(dateAndTime);
    }

    @Override
    public boolean setLanguage(String... localeString){
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.setLanguage(localeString);
        return false;
    }

    @Override
    public boolean startLogcat(LogcatFilter logcatFilter) {
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.startLogcat(getContext(),  logcatFilter);
        return false;
    }

    @Override
    public String stopLogcat(boolean saveLog) {
        // Passes back the helper's string unchanged; null when there is no helper.
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.stopLogcat(getContext(), saveLog);
        return null;
    }

    @Override
    public boolean setAPN(String name, String apn, String userName, String password) {
        return mPosTerminalHelper.setAPN(getContext(), name, apn, userName, password);
    }

    @Override
    public boolean switchGPS(boolean enabled) {
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.switchGPS(enabled);
        return false;
    }

    /**
     * Log level
     * @param level  log level passed to {@link TYLog#setLogLevel(int)}
     */
    @Override
    public void setLogLevel(int level) {
        TYLog.setLogLevel(level);
    }

    @Override
    public void recovery() {
        if(mPosTerminalHelper != null)
            mPosTerminalHelper.recovery();
    }

    @Override
    public int writeCustomData(int type, String data) {

        // Rejects a type other than 0 or 1, or null data, with code 2 before any helper call.
        if((type != 0 && type != 1) || data == null){
            TYLog.e(TAG, "params error !");
            return 2;
        }

        // Stays null when the helper is absent, which makes the method fall through to return 1.
        CommandResponseData responseData = null;
        if(mPosTerminalHelper != null)
            responseData = mPosTerminalHelper.writeCustomData(type, data);

        if(responseData != null){
            // The success word 0x9000 becomes 0; any other word is returned as is, so for example
            // a response status of 0x6A80 returns 27264.
            return responseData.getStatusCode() == 0x9000 ? 0  : responseData.getStatusCode();
        }

        return 1;
    }

    @Override
    public OperationResult readCustomData(int type) {
        // Starts from OperationResult's defaults; a missing helper or a null response returns this
        // object untouched.
        OperationResult result = new OperationResult();

        if(type != 0 && type != 1){
            result.setStatusCode(2);
            return result;
        }

        CommandResponseData responseData = null;
        if(mPosTerminalHelper != null)
            responseData = mPosTerminalHelper.readCustomData(type);
        if(responseData != null){
            int status = responseData.getStatusCode();
            if(status == 0x9000){
                // Assumes the helper's payload is a String; any other type throws
                // ClassCastException here.
                String data = (String) responseData.getData();

                result.setStatusCode(0);
                result.setData(data);

            }else{
                // Non-success words are copied without any data, so callers must check the status
                // before reading data.
                result.setStatusCode(status);

            }


        }

        return result;
    }

    @Override
    public String getDeviceSN() {
        return mPosTerminalHelper.getDeviceSN();
    }

    @Override
    public String getDeviceKSN() {
        return mPosTerminalHelper.getDeviceKSN();
    }

    @Override
    public String getDevicePN() {
        return mPosTerminalHelper.getDevicePN();
    }


    @Override
    public void reboot() {
        if(mPosTerminalHelper != null)
            mPosTerminalHelper.reboot();
    }

    @Override
    public OperationResult transceive(String command) {
        // Turns the command text into bytes with GPMethods.str2bytes and passes them to transmit,
        // which does the validation and status mapping.
        return transmit(GPMethods.str2bytes(command));
    }


    /*-----------------APK installation and uninstallation start------------------*/
    /**
     * apk silent install
     * @param filePath path of the apk file
     * @return  true success, false failed
     */
    @Override
    public boolean installApp(String filePath) {

        String result = null;

        // Blank paths and paths with no existing file are refused before the helper is called.
        if(filePath == null || filePath.trim().length() == 0){
            TYLog.e(TAG, "file path null");
            return false;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            TYLog.e(TAG, "target file not exists");
            return false;
        }

        if(mPosTerminalHelper != null)
            result = mPosTerminalHelper.appInstall(filePath);

        // Success means the helper's text starts with SUCCESS after upper-casing in the default
        // locale, so lowercase replies also count; null or any other text is failure.
        return (result != null && result.toUpperCase(Locale.getDefault()).startsWith("SUCCESS"));
    }


    @Override
    public void installApp(String filePath, InstallListener listener){
        // The body runs on AsyncTask's shared background executor, so the listener is called from
        // that thread, not from the caller's.
        AsyncTask.execute(() -> {
            String result = null;

            if(filePath == null || filePath.trim().length() == 0){
                TYLog.e(TAG, "file path null");
                listener.onResult(false, "File path is null");
                return;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                TYLog.e(TAG, "target file not exists");
                listener.onResult(false, "File not exists");
                return;
            }

            // Uses the same SUCCESS test as the blocking form and passes the helper's raw text to
            // the listener in both outcomes, including null on failure.
            if(mPosTerminalHelper != null) {
                result = mPosTerminalHelper.appInstall(filePath);

                if (result != null && result.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")){
                    listener.onResult(true, result);
                }else
                    listener.onResult(false, result);
            }

        });
    }

    /**
     * Asks the package manager for the application info, with GET_UNINSTALLED_PACKAGES so
     * uninstalled packages that kept their data are still found. It returns false for a null or
     * empty name, when there is no context, or when the lookup throws NameNotFoundException, which
     * is logged as a warning.
     */
    private boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            if (getContext() != null) {
                getContext().getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            TYLog.w(TAG, e.getMessage());
        }
        return false;
    }

    @Override
    public void uninstallApp(String packageName, InstallListener listener) {
        // Same threading as the listener form of installApp: work and callback both run on
        // AsyncTask's background executor.
        AsyncTask.execute(() -> {
            String result = null;

            if ( packageName == null || packageName.trim().length() == 0) {
                TYLog.e(TAG, "packageName null");
                listener.onResult(false, "Package name is null");
                return;
            }
            // Names the package manager does not know are refused before the helper is asked to
            // uninstall.
            if (!checkPackage(packageName)) {
                listener.onResult(false, "Application not installed");
                return;
            }
            if(null != mPosTerminalHelper){
                result = mPosTerminalHelper.appUninstall(packageName);

                if (result != null && result.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")){
                    listener.onResult(true, result);
                }else
                    listener.onResult(false, result);
            }
        });
    }

    @Override
    public boolean uninstallApp(String packageName) {
        // Same checks and SUCCESS test as the listener form, with the outcome returned directly on
        // the calling thread.
        if ( packageName == null || packageName.trim().length() == 0) {
            TYLog.e(TAG, "packageName null");
            return false;
        }
        if (!checkPackage(packageName)) {
            TYLog.e(TAG, "application not exists");
            return false;
        }
        if(null != mPosTerminalHelper){
           String result = mPosTerminalHelper.appUninstall(packageName);
            return (result != null && result.toUpperCase(Locale.getDefault()).startsWith("SUCCESS"));
        }
        return false;
    }

    /*-----------------APK installation and uninstallation end------------------*/

    @Override
    public boolean isForeground(String packageName) {
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.isForeground(getContext(), packageName);

        return false;
    }

    @Override
    public boolean injectCertificate(int certificateType, String certificateData, String keyboxCode) {
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.injectCertificate(certificateType, certificateData, keyboxCode);
        return false;
    }

    @Override
    public String getCertificateRandom() {
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.getCertificateRandom();
        return null;
    }

    @Override
    public boolean updateCertificateKey(String encKey) {
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.updateCertificateKey(encKey);
        return false;
    }

    @Override
    public boolean isDebugMode() {
        if(mPosTerminalHelper != null)
            return mPosTerminalHelper.isDebugMode();
        return false;
    }


    /*-------------------ccid----------------*/
    @Override
    public byte[] transceive(byte[] data) {
        // Returns the helper's raw reply bytes, without the status-word translation that transmit
        // applies.
        return mPosTerminalHelper.transceive(data);
    }

    @Override
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener) {
        if(mPosTerminalHelper != null){
            mPosTerminalHelper.setSecurityChipStartedListener(listener);
        }
    }

    /*-----------------Permission Set start-------------------*/
    @Override
    public boolean setPermissions(String packageName, List permissions) {
        // Stays false when there is no helper; the raw List is passed to the helper as given.
        boolean result = false;
        if(mPosTerminalHelper != null){
            result = mPosTerminalHelper.setPermissions(packageName, permissions);
        }
        return result;
    }
    /*-----------------Permission Set end-------------------*/

    /*-----------------private method start-----------------*/

    private OperationResult transmit(byte[] apdus){

        CommandResponseData responseData = null;
        OperationResult result = new OperationResult();

        // Null or empty input gets status 2 and never reaches the helper.
        if(apdus == null || apdus.length == 0){
            result.setStatusCode(2);
            return result;
        }

        if(mPosTerminalHelper != null){
            responseData = mPosTerminalHelper.transmit(apdus);
        }


        // A null response, including when there is no helper, leaves the result at
        // OperationResult's defaults.
        if(responseData != null){
            int status = responseData.getStatusCode();
            // The cast happens before the status is checked, so a non-String payload throws even
            // when the status is an error.
            String data = (String) responseData.getData();

            if(status == 0x9000){
                result.setStatusCode(0);
                // On success, data is attached only when it is non-empty; otherwise the result
                // carries status 0 and no data.
                if(data != null && data.length() > 0)
                    result.setData(data);
            }else{
                result.setStatusCode(status);
            }

        }

        return result;
    }

/*-----------------private method end-----------------*/

}
