/*
 * Receives IPosService calls that arrive over Binder and dispatches them to the abstract methods
 * that a concrete subclass supplies. onTransact switches on the transaction code, checks the
 * interface token and reads the arguments in the order IPosService$Stub$Proxy wrote them. It then
 * calls the method and writes a no-exception header followed by the encoded result. The static
 * asInterface turns an IBinder into an IPosService: it returns the registered object when the
 * binder's local lookup finds one, and otherwise wraps the binder in a proxy. The class also gives
 * access to the process-wide fallback that proxies use when the receiving side reports a code as
 * unhandled; setDefaultImpl fills it once and getDefaultImpl reads it.
 */
package com.cylalix.smartpos.service.v30;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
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
 * Subclasses implement the IPosService methods. Everything here is the receiving half of the
 * protocol and must stay in step with IPosService$Stub$Proxy in codes, argument order and result
 * encoding.
 */
public abstract class IPosService$Stub extends Binder implements IPosService {
    /**
     * The proxy writes this as the interface token, and enforceInterface checks it in every case;
     * the constructor also registers the stub under it for local lookups.
     */
    private static final String DESCRIPTOR = "com.cylalix.smartpos.service.v30.IPosService";
    /**
     * The 44 codes run from 1 to 44, each number used once, though they are listed here by name.
     * The proxy sends these same constants, so renumbering one breaks any caller built with the
     * old value.
     */
    static final int TRANSACTION_appInstall = 9;
    static final int TRANSACTION_appUninstall = 10;
    static final int TRANSACTION_cancel = 8;
    static final int TRANSACTION_clearAppCache = 38;
    static final int TRANSACTION_connectWifi = 42;
    static final int TRANSACTION_deleteFile = 13;
    static final int TRANSACTION_getAPILevel = 21;
    static final int TRANSACTION_getAppInfo = 26;
    static final int TRANSACTION_getBatteryInfo = 27;
    static final int TRANSACTION_getCpuInfo = 28;
    static final int TRANSACTION_getDeviceInfo = 29;
    static final int TRANSACTION_getMemoryInfo = 30;
    static final int TRANSACTION_getNetworkInfo = 31;
    static final int TRANSACTION_getProperties = 20;
    static final int TRANSACTION_getStorageInfo = 32;
    static final int TRANSACTION_getTrafficInfo = 33;
    static final int TRANSACTION_getVersionCode = 4;
    static final int TRANSACTION_getVersionName = 3;
    static final int TRANSACTION_hideNavigation = 16;
    static final int TRANSACTION_isFileExist = 14;
    static final int TRANSACTION_lockDevice = 36;
    static final int TRANSACTION_querySystemFiles = 24;
    static final int TRANSACTION_readFile = 12;
    static final int TRANSACTION_reboot = 17;
    static final int TRANSACTION_recovery = 18;
    static final int TRANSACTION_setAPN = 25;
    static final int TRANSACTION_setCcidListener = 2;
    static final int TRANSACTION_setFontSize = 43;
    static final int TRANSACTION_setLanguage = 35;
    static final int TRANSACTION_setLed = 6;
    static final int TRANSACTION_setLog = 5;
    static final int TRANSACTION_setPermissions = 44;
    static final int TRANSACTION_setPosServiceListener = 1;
    static final int TRANSACTION_setPowerSave = 41;
    static final int TRANSACTION_setProperties = 19;
    static final int TRANSACTION_setScreenBrightness = 39;
    static final int TRANSACTION_setSoundVolume = 40;
    static final int TRANSACTION_setSystemClock = 15;
    static final int TRANSACTION_switchAppEnable = 22;
    static final int TRANSACTION_switchGPS = 23;
    static final int TRANSACTION_switchSettingsConfig = 34;
    static final int TRANSACTION_transceive = 7;
    static final int TRANSACTION_unlockDevice = 37;
    static final int TRANSACTION_writeFile = 11;

    /**
     * attachInterface makes queryLocalInterface(DESCRIPTOR) on this binder return the stub itself,
     * which is how asInterface recognizes a same-process service and skips parceling.
     */
    public IPosService$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPosService asInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy, so callers must check before use.
        if (iBinder == null) {
            return null;
        }
        // Inside the service's own process this finds the stub that the constructor registered;
        // for a binder from another process it returns null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (queryLocalInterface == null || !(queryLocalInterface instanceof IPosService)) {
            // Either there is no local object, or one is registered under this descriptor but is
            // not an IPosService; in both cases the binder is wrapped so that calls go through
            // transact.
            return new IPosService$Stub$Proxy(iBinder);
        }
        // Local case: methods are invoked directly on the service object, with no Parcels and no
        // fallback handling.
        return (IPosService) queryLocalInterface;
    }

    public static IPosService getDefaultImpl() {
        // The shared fallback is stored as a static field of IPosService$Stub$Proxy and stays null
        // until setDefaultImpl succeeds.
        return IPosService$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(IPosService iPosService) {
        // Set-once rule: the call returns false when a fallback is already present or the argument
        // is null. Through this method, the first non-null implementation therefore stays in place
        // for the life of the process.
        if (IPosService$Stub$Proxy.sDefaultImpl != null || iPosService == null) {
            return false;
        }
        IPosService$Stub$Proxy.sDefaultImpl = iPosService;
        return true;
    }

    public IBinder asBinder() {
        // The stub is itself the Binder object that is handed to clients.
        return this;
    }

    /**
     * parcel carries the request and parcel2 receives the reply. Returning true tells Binder the
     * code was handled; a false return shows up in the caller's proxy as a false transact result,
     * which triggers the fallback there.
     */
    public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Used only by the switchAppEnable case; every other boolean argument goes through flag.
        boolean enable;
        // INTERFACE_TRANSACTION is Binder's descriptor query, and it is answered in the else
        // branch without a token check.
        if (code != INTERFACE_TRANSACTION) {
            // Declared for each call and starting false; a case sets it to true only when the
            // encoded int it reads is nonzero.
            boolean flag = false;
            switch (code) {
                case TRANSACTION_setPosServiceListener /*1*/:
                    // Rejects the call with an exception if the token the proxy wrote does not
                    // match DESCRIPTOR; on success the read position is left at the first
                    // argument.
                    parcel.enforceInterface(DESCRIPTOR);
                    // The listener binder is turned back into a PosServiceListener before the
                    // subclass sees it.
                    setPosServiceListener(PosServiceListener$Stub.asInterface(parcel.readStrongBinder()));
                    // Writes the status header that the proxy's readException consumes. It must
                    // come before any result value, or the proxy would misread the reply.
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_setCcidListener /*2*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Same handling for the CCID listener, through CcidListener$Stub.asInterface.
                    setCcidListener(CcidListener$Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_getVersionName /*3*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String versionName = getVersionName();
                    parcel2.writeNoException();
                    parcel2.writeString(versionName);
                    return true;
                case TRANSACTION_getVersionCode /*4*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String versionCode = getVersionCode();
                    parcel2.writeNoException();
                    parcel2.writeString(versionCode);
                    return true;
                case TRANSACTION_setLog /*5*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Any nonzero int is read as true, matching the proxy's 1 or 0 encoding.
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    setLog(flag);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_setLed /*6*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // light is read before the flag, the order in which the proxy wrote them.
                    int light = parcel.readInt();
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    int led = setLed(light, flag);
                    parcel2.writeNoException();
                    // The int result of setLed is written as it is, after the header.
                    parcel2.writeInt(led);
                    return true;
                case TRANSACTION_transceive /*7*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // createByteArray gives null when the proxy sent a null array, so transceive
                    // implementations can receive null.
                    byte[] transceive = transceive(parcel.createByteArray());
                    parcel2.writeNoException();
                    parcel2.writeByteArray(transceive);
                    return true;
                case TRANSACTION_cancel /*8*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancel();
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_appInstall /*9*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String appInstall = appInstall(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(appInstall);
                    return true;
                case TRANSACTION_appUninstall /*10*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String appUninstall = appUninstall(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(appUninstall);
                    return true;
                case TRANSACTION_writeFile /*11*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Reads path, then content, then the append flag, which is the proxy's write
                    // order.
                    String path = parcel.readString();
                    String content = parcel.readString();
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    boolean writeFile = writeFile(path, content, flag);
                    parcel2.writeNoException();
                    // Boolean results are written as 1 or 0, and the proxy decodes any nonzero
                    // value as true.
                    parcel2.writeInt(writeFile ? 1 : 0);
                    return true;
                case TRANSACTION_readFile /*12*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String readFile = readFile(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(readFile);
                    return true;
                case TRANSACTION_deleteFile /*13*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean deleteFile = deleteFile(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(deleteFile ? 1 : 0);
                    return true;
                case TRANSACTION_isFileExist /*14*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean isFileExist = isFileExist(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(isFileExist ? 1 : 0);
                    return true;
                case TRANSACTION_setSystemClock /*15*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The timestamp string reaches setSystemClock exactly as the proxy sent it.
                    boolean systemClock = setSystemClock(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(systemClock ? 1 : 0);
                    return true;
                case TRANSACTION_hideNavigation /*16*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // A null int array from the proxy arrives here as null.
                    hideNavigation(parcel.createIntArray());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_reboot /*17*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    reboot();
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_recovery /*18*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    recovery();
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_setProperties /*19*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates the two readString calls left to right, so the first string
                    // read becomes key and the second becomes val.
                    boolean properties = setProperties(parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(properties ? 1 : 0);
                    return true;
                case TRANSACTION_getProperties /*20*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Same left-to-right evaluation: key first, then defVal.
                    String value = getProperties(parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(value);
                    return true;
                case TRANSACTION_getAPILevel /*21*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String apiLevel = getAPILevel();
                    parcel2.writeNoException();
                    parcel2.writeString(apiLevel);
                    return true;
                case TRANSACTION_switchAppEnable /*22*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String packageName = parcel.readString();
                    if (parcel.readInt() != 0) {
                        enable = true;
                    } else {
                        enable = false;
                    }
                    boolean switchAppEnable = switchAppEnable(packageName, enable);
                    parcel2.writeNoException();
                    parcel2.writeInt(switchAppEnable ? 1 : 0);
                    return true;
                case TRANSACTION_switchGPS /*23*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    boolean switchGPS = switchGPS(flag);
                    parcel2.writeNoException();
                    parcel2.writeInt(switchGPS ? 1 : 0);
                    return true;
                case TRANSACTION_querySystemFiles /*24*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    String[] querySystemFiles = querySystemFiles(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeStringArray(querySystemFiles);
                    return true;
                case TRANSACTION_setAPN /*25*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The four readString calls are evaluated left to right, giving name, apn, mcc
                    // and mnc in the order the proxy wrote them.
                    boolean apn = setAPN(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(apn ? 1 : 0);
                    return true;
                case TRANSACTION_getAppInfo /*26*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    List appInfo = getAppInfo();
                    parcel2.writeNoException();
                    // writeTypedList writes a count followed by each element, or a null marker for
                    // a null list, and the proxy reads it back with createTypedArrayList and
                    // AppInfo.CREATOR.
                    parcel2.writeTypedList(appInfo);
                    return true;
                case TRANSACTION_getBatteryInfo /*27*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    BatteryInfo batteryInfo = getBatteryInfo();
                    parcel2.writeNoException();
                    // The leading 1 or 0 tells the proxy whether object fields follow; without it,
                    // a null result could not be told apart from an object.
                    if (batteryInfo != null) {
                        parcel2.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the write as a method result, which
                        // the object's writeToParcel may take into account.
                        batteryInfo.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getCpuInfo /*28*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    CpuInfo cpuInfo = getCpuInfo();
                    parcel2.writeNoException();
                    if (cpuInfo != null) {
                        parcel2.writeInt(1);
                        // Same presence flag and write flag as the battery case; the other info
                        // getters below repeat this pattern.
                        cpuInfo.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getDeviceInfo /*29*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    DeviceInfo deviceInfo = getDeviceInfo();
                    parcel2.writeNoException();
                    if (deviceInfo != null) {
                        parcel2.writeInt(1);
                        deviceInfo.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getMemoryInfo /*30*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    MemoryInfo memoryInfo = getMemoryInfo();
                    parcel2.writeNoException();
                    if (memoryInfo != null) {
                        parcel2.writeInt(1);
                        memoryInfo.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getNetworkInfo /*31*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    NetworkInfo networkInfo = getNetworkInfo();
                    parcel2.writeNoException();
                    if (networkInfo != null) {
                        parcel2.writeInt(1);
                        networkInfo.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getStorageInfo /*32*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    StorageInfo storageInfo = getStorageInfo();
                    parcel2.writeNoException();
                    if (storageInfo != null) {
                        parcel2.writeInt(1);
                        storageInfo.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getTrafficInfo /*33*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The two longs are read in argument order, startTime then endTime.
                    TrafficInfo trafficInfo = getTrafficInfo(parcel.readLong(), parcel.readLong());
                    parcel2.writeNoException();
                    if (trafficInfo != null) {
                        parcel2.writeInt(1);
                        trafficInfo.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_switchSettingsConfig /*34*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // config is read before the isOpen flag.
                    int config = parcel.readInt();
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    boolean switchSettingsConfig = switchSettingsConfig(config, flag);
                    parcel2.writeNoException();
                    parcel2.writeInt(switchSettingsConfig ? 1 : 0);
                    return true;
                case TRANSACTION_setLanguage /*35*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The language string is read before the isAuto flag.
                    String languageTag = parcel.readString();
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    boolean language = setLanguage(languageTag, flag);
                    parcel2.writeNoException();
                    parcel2.writeInt(language ? 1 : 0);
                    return true;
                case TRANSACTION_lockDevice /*36*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean lockDevice = lockDevice(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(lockDevice ? 1 : 0);
                    return true;
                case TRANSACTION_unlockDevice /*37*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean unlockDevice = unlockDevice();
                    parcel2.writeNoException();
                    parcel2.writeInt(unlockDevice ? 1 : 0);
                    return true;
                case TRANSACTION_clearAppCache /*38*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // createStringArray rebuilds the packages array, or gives null if the proxy
                    // sent a null array.
                    boolean clearAppCache = clearAppCache(parcel.createStringArray());
                    parcel2.writeNoException();
                    parcel2.writeInt(clearAppCache ? 1 : 0);
                    return true;
                case TRANSACTION_setScreenBrightness /*39*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // brightness here, and volume below, reach the subclass as raw ints with no
                    // range check at this layer.
                    boolean screenBrightness = setScreenBrightness(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(screenBrightness ? 1 : 0);
                    return true;
                case TRANSACTION_setSoundVolume /*40*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean soundVolume = setSoundVolume(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(soundVolume ? 1 : 0);
                    return true;
                case TRANSACTION_setPowerSave /*41*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() != 0) {
                        flag = true;
                    }
                    boolean powerSave = setPowerSave(flag);
                    parcel2.writeNoException();
                    parcel2.writeInt(powerSave ? 1 : 0);
                    return true;
                case TRANSACTION_connectWifi /*42*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // ssid, pwd and type are read left to right, in the order the proxy wrote
                    // them.
                    boolean connectWifi = connectWifi(parcel.readString(), parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(connectWifi ? 1 : 0);
                    return true;
                case TRANSACTION_setFontSize /*43*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // readFloat returns the exact float the proxy wrote with writeFloat.
                    boolean fontSize = setFontSize(parcel.readFloat());
                    parcel2.writeNoException();
                    parcel2.writeInt(fontSize ? 1 : 0);
                    return true;
                case TRANSACTION_setPermissions /*44*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The package name is read before the list; createStringArrayList produces an
                    // ArrayList of String, or null for a null list.
                    boolean permissions = setPermissions(parcel.readString(), parcel.createStringArrayList());
                    parcel2.writeNoException();
                    parcel2.writeInt(permissions ? 1 : 0);
                    return true;
                default:
                    // Codes outside 1 to 44 go to Binder's own handling, which returns false for
                    // codes it does not recognize; the proxy then falls back to its default
                    // implementation if one is set.
                    return super.onTransact(code, parcel, parcel2, flags);
            }
        } else {
            // Answers the descriptor query with DESCRIPTOR, so a caller can learn which interface
            // this binder implements.
            parcel2.writeString(DESCRIPTOR);
            return true;
        }
    }
}
