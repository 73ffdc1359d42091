/*
 * Forwards each IPosService call across a Binder connection. Every method packs its arguments into
 * a request Parcel that starts with the interface token, and sends it with that method's
 * transaction code from IPosService$Stub. It then unpacks the reply in the same order in which the
 * Stub's onTransact writes it. If transact returns false, meaning the receiving side did not
 * handle the code, and a fallback was registered through IPosService$Stub.setDefaultImpl, the call
 * is repeated on that fallback. Both Parcels are obtained for each call and recycled in a finally
 * block, so they are released even when readException or the remote call throws.
 */
package com.cylalix.smartpos.service.v30;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.cylalix.smartpos.service.info.AppInfo;
import com.cylalix.smartpos.service.info.BatteryInfo;
import com.cylalix.smartpos.service.info.CpuInfo;
import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.service.info.MemoryInfo;
import com.cylalix.smartpos.service.info.NetworkInfo;
import com.cylalix.smartpos.service.info.StorageInfo;
import com.cylalix.smartpos.service.info.TrafficInfo;

import java.util.List;

/**
 * IPosService$Stub.asInterface creates instances when the binder's local interface lookup does not
 * give back an IPosService. Each call uses its own pair of Parcels and shares only mRemote and the
 * static fallback.
 */
class IPosService$Stub$Proxy implements IPosService {
    /**
     * Fallback shared by every proxy in the process. Each call reads it through
     * IPosService$Stub.getDefaultImpl, and IPosService$Stub.setDefaultImpl writes it only while it
     * is still null.
     */
    public static IPosService sDefaultImpl;

    /**
     * Binder of the service; every method transacts on it and asBinder hands it out unchanged.
     */
    private IBinder mRemote;

    public IPosService$Stub$Proxy(IBinder remote) {
        // Stores the binder that every later transact goes to. IPosService$Stub.asInterface only
        // constructs a proxy for a non-null binder, because it returns null itself for a null one.
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder itself, not this proxy, so passing the result to
        // IPosService$Stub.asInterface gives another proxy over the same connection.
        return this.mRemote;
    }

    /**
     * Must equal the token written into each request and the Stub's DESCRIPTOR, because the Stub's
     * enforceInterface compares them before it runs any method.
     */
    public String getInterfaceDescriptor() {
        return "com.cylalix.smartpos.service.v30.IPosService";
    }

    @Override
    public void setPosServiceListener(PosServiceListener cb) throws RemoteException {
        // The request and reply Parcels come from Android's Parcel pool. They are handed back with
        // recycle in the finally block and are not touched after the method returns.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token goes first so that the Stub can check it with enforceInterface before it
            // reads any argument.
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // A null listener travels as a null binder; otherwise the listener's binder is sent,
            // and the receiving side rebuilds it with PosServiceListener$Stub.asInterface.
            data.writeStrongBinder(cb != null ? cb.asBinder() : null);
            // Flags 0 makes this a two-way call: the calling thread blocks until the remote
            // onTransact finishes and the reply Parcel is filled.
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setPosServiceListener, data, reply, 0);
            // transact returns false when the receiving onTransact did not handle the code, which
            // Binder.onTransact does for codes it does not know. Only then, and only if a fallback
            // is registered, is the reply skipped and the fallback called. In every other case the
            // reply is read, including a false transact with no fallback.
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                // Consumes the status header written by writeNoException on the Stub side, and
                // rethrows any exception the remote side recorded there instead.
                reply.readException();
            } else {
                // The fallback receives the original listener object rather than its binder, so
                // the call stays an ordinary Java call inside this process.
                IPosService$Stub.getDefaultImpl().setPosServiceListener(cb);
            }
        } finally {
            // The reply is recycled before the request, the reverse of the order in which the two
            // were obtained.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setCcidListener(CcidListener cb) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // Same encoding as setPosServiceListener: null becomes a null binder, and the Stub
            // rebuilds the listener with CcidListener$Stub.asInterface.
            data.writeStrongBinder(cb != null ? cb.asBinder() : null);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setCcidListener, data, reply, 0);
            // As in setPosServiceListener, a false transact with a registered fallback hands the
            // original listener to the fallback instead of reading the reply.
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                IPosService$Stub.getDefaultImpl().setCcidListener(cb);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getVersionName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getVersionName, data, reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                reply.readException();
                // readString returns null when the Stub wrote a null string, so a null version
                // name survives the round trip.
                return reply.readString();
            } else {
                // The fallback's own return value, possibly null, is returned, and the reply
                // Parcel is left unread.
                return IPosService$Stub.getDefaultImpl().getVersionName();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getVersionCode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getVersionCode, data, reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                reply.readException();
                // The version code arrives as a String, which the Stub writes with writeString,
                // not as a number.
                return reply.readString();
            } else {
                return IPosService$Stub.getDefaultImpl().getVersionCode();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setLog(boolean on) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // Encoded as 1 or 0; the Stub decodes any nonzero int as true, so only 0 means off.
            data.writeInt(on ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setLog, data, reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                // The fallback gets the original boolean, not the encoded int.
                IPosService$Stub.getDefaultImpl().setLog(on);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int setLed(int light, boolean on) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // light is written before on, and the Stub reads them in that order; swapping the two
            // writes would pass the on/off value as light.
            data.writeInt(light);
            data.writeInt(on ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setLed, data, reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                reply.readException();
                // The int result is returned as it arrives; no value is given a special meaning
                // here.
                int _result = reply.readInt();
                return _result;
            } else {
                return IPosService$Stub.getDefaultImpl().setLed(light, on);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public byte[] transceive(byte[] cApdu) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // writeByteArray records the length before the bytes and writes a null marker for a
            // null array, so a null command reaches the Stub as null.
            data.writeByteArray(cApdu);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_transceive, data, reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                reply.readException();
                // createByteArray builds a new array of the length the Stub wrote, or returns null
                // if the Stub wrote a null array.
                return reply.createByteArray();
            } else {
                // The fallback receives the same array object that was written into the request,
                // so any change it makes to cApdu is visible to the caller.
                return IPosService$Stub.getDefaultImpl().transceive(cApdu);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void cancel() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // No arguments follow the token, yet the call still waits for the reply so that
            // readException can raise a remote failure.
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_cancel, data, reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                IPosService$Stub.getDefaultImpl().cancel();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String appInstall(String apk_fullpath) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(apk_fullpath);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_appInstall, _data, _reply, 0);
            // Same decision as in the methods above, with the condition inverted: delegate to the
            // fallback when transact returned false and a fallback is registered; otherwise fall
            // through and read the reply.
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                // Returning from inside the try block still runs the finally block, so both
                // Parcels are recycled on the fallback path too.
                return IPosService$Stub.getDefaultImpl().appInstall(apk_fullpath);
            }
            // The exception header has to be read first, because the result string follows it in
            // the reply.
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String appUninstall(String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(packageName);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_appUninstall, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                // Same pattern as appInstall: packageName is the only argument and the reply is a
                // string that may be null.
                return IPosService$Stub.getDefaultImpl().appUninstall(packageName);
            }
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean writeFile(String path, String content, boolean append) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(path);
            _data.writeString(content);
            // The three values go in the order path, content, append, which is the order the
            // Stub's writeFile case reads them.
            _data.writeInt(append ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_writeFile, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().writeFile(path, content, append);
            }
            _reply.readException();
            // Any nonzero int decodes as true; the Stub writes 1 or 0.
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String readFile(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(path);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_readFile, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                // On the fallback path the fallback's result is returned directly, and no bytes
                // are read from the reply.
                return IPosService$Stub.getDefaultImpl().readFile(path);
            }
            _reply.readException();
            // The result comes back as one String read with readString, and is null if the Stub
            // wrote null.
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean deleteFile(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(path);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_deleteFile, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().deleteFile(path);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isFileExist(String path) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(path);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_isFileExist, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().isFileExist(path);
            }
            // Same 1/0 decoding; a false result here is the service's answer, or the fallback's
            // when the code was unhandled.
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setSystemClock(String yyyyMMddHHmm) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // The timestamp string is passed through as it is, with no parsing or format check on
            // this side.
            _data.writeString(yyyyMMddHHmm);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setSystemClock, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setSystemClock(yyyyMMddHHmm);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void hideNavigation(int[] params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // writeIntArray writes the length and then each int, or a null marker for a null
            // array, which the Stub turns back into null with createIntArray.
            _data.writeIntArray(params);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_hideNavigation, _data, _reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                IPosService$Stub.getDefaultImpl().hideNavigation(params);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void reboot() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // Like cancel, the request carries only the token, and the proxy waits for the remote
            // onTransact to return.
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_reboot, _data, _reply, 0);
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                IPosService$Stub.getDefaultImpl().reboot();
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void recovery() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_recovery, _data, _reply, 0);
            // recovery follows the same void pattern: read the status header, or call the fallback
            // when the code was unhandled.
            if (_status || IPosService$Stub.getDefaultImpl() == null) {
                _reply.readException();
            } else {
                IPosService$Stub.getDefaultImpl().recovery();
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setProperties(String key, String val) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(key);
            // key is written before val, and the Stub reads both with nested readString calls
            // whose left-to-right evaluation keeps this order.
            _data.writeString(val);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setProperties, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setProperties(key, val);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getProperties(String key, String defVal) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(key);
            // defVal is sent to the remote side together with key, and the proxy makes no
            // substitution of its own when the result is null.
            _data.writeString(defVal);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getProperties, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getProperties(key, defVal);
            }
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getAPILevel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // The API level travels and returns as a String, not as an int.
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getAPILevel, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getAPILevel();
            }
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean switchAppEnable(String packageName, boolean enable) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(packageName);
            // packageName is written first, then enable as 1 or 0, matching the Stub's read order.
            _data.writeInt(enable ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_switchAppEnable, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().switchAppEnable(packageName, enable);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean switchGPS(boolean isOpen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeInt(isOpen ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_switchGPS, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().switchGPS(isOpen);
            }
            _reply.readException();
            // The GPS result uses the same nonzero-means-true decoding.
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String[] querySystemFiles(String folderPath) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(folderPath);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_querySystemFiles, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().querySystemFiles(folderPath);
            }
            _reply.readException();
            // createStringArray returns null if the Stub wrote a null array, so a null listing
            // stays distinct from an empty one.
            String[] _result = _reply.createStringArray();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setAPN(String name, String apn, String mcc, String mnc) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(name);
            _data.writeString(apn);
            _data.writeString(mcc);
            // All four strings go in declaration order (name, apn, mcc, mnc), and the Stub's
            // single setAPN call reads them left to right in the same order.
            _data.writeString(mnc);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setAPN, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setAPN(name, apn, mcc, mnc);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List getAppInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getAppInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getAppInfo();
            }
            _reply.readException();
            // Elements are rebuilt with AppInfo.CREATOR, so the raw List holds AppInfo objects; a
            // null list written by the Stub's writeTypedList comes back as null.
            List _result = _reply.createTypedArrayList(AppInfo.CREATOR);
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public BatteryInfo getBatteryInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getBatteryInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getBatteryInfo();
            }
            _reply.readException();
            // The Stub writes 1 before an object that is present and 0 for null. createFromParcel
            // reads the BatteryInfo fields only after a nonzero flag, so the flag keeps the
            // reading in step with the writing.
            BatteryInfo _result = _reply.readInt() != 0 ? (BatteryInfo) BatteryInfo.CREATOR.createFromParcel(_reply) : null;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public CpuInfo getCpuInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getCpuInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getCpuInfo();
            }
            _reply.readException();
            // Same presence flag as getBatteryInfo; a 0 gives null without reading further.
            CpuInfo _result = _reply.readInt() != 0 ? (CpuInfo) CpuInfo.CREATOR.createFromParcel(_reply) : null;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getDeviceInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getDeviceInfo();
            }
            _reply.readException();
            DeviceInfo _result = _reply.readInt() != 0 ? (DeviceInfo) DeviceInfo.CREATOR.createFromParcel(_reply) : null;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public MemoryInfo getMemoryInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getMemoryInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getMemoryInfo();
            }
            _reply.readException();
            // The memory, network and storage getters below decode their results with the same
            // flag-then-CREATOR pattern.
            MemoryInfo _result = _reply.readInt() != 0 ? (MemoryInfo) MemoryInfo.CREATOR.createFromParcel(_reply) : null;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NetworkInfo getNetworkInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getNetworkInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getNetworkInfo();
            }
            _reply.readException();
            // This NetworkInfo is the class imported from the service's info package, not
            // android.net.NetworkInfo.
            NetworkInfo _result = _reply.readInt() != 0 ? (NetworkInfo) NetworkInfo.CREATOR.createFromParcel(_reply) : null;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public StorageInfo getStorageInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getStorageInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getStorageInfo();
            }
            _reply.readException();
            StorageInfo _result = _reply.readInt() != 0 ? (StorageInfo) StorageInfo.CREATOR.createFromParcel(_reply) : null;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public TrafficInfo getTrafficInfo(long startTime, long endTime) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // startTime then endTime, both written as 64-bit longs. The Stub reads them in this
            // order.
            _data.writeLong(startTime);
            _data.writeLong(endTime);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_getTrafficInfo, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                // The fallback receives the original startTime and endTime values.
                return IPosService$Stub.getDefaultImpl().getTrafficInfo(startTime, endTime);
            }
            _reply.readException();
            // The result uses the same 1/0 presence flag as the other info getters.
            TrafficInfo _result = _reply.readInt() != 0 ? (TrafficInfo) TrafficInfo.CREATOR.createFromParcel(_reply) : null;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean switchSettingsConfig(int config, boolean isOpen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // config is sent as a raw int; its values are not checked or mapped here.
            _data.writeInt(config);
            _data.writeInt(isOpen ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_switchSettingsConfig, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().switchSettingsConfig(config, isOpen);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setLanguage(String language, boolean isAuto) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(language);
            // The language string comes before the isAuto flag, matching the Stub's read order.
            _data.writeInt(isAuto ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setLanguage, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setLanguage(language, isAuto);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean lockDevice(String password) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // The password is written into the request Parcel as an ordinary string.
            _data.writeString(password);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_lockDevice, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().lockDevice(password);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean unlockDevice() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_unlockDevice, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().unlockDevice();
            }
            _reply.readException();
            // unlockDevice sends only the token, and its result is the decoded 1/0 int.
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean clearAppCache(String[] packages) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // writeStringArray sends the length and then each string; the Stub rebuilds the array
            // with createStringArray, so a null array stays null.
            _data.writeStringArray(packages);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_clearAppCache, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().clearAppCache(packages);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setScreenBrightness(int brightness) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // brightness goes out unchanged; any range is left to the receiving side.
            _data.writeInt(brightness);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setScreenBrightness, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setScreenBrightness(brightness);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setSoundVolume(int volume) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // volume is likewise sent unchanged as an int.
            _data.writeInt(volume);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setSoundVolume, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setSoundVolume(volume);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setPowerSave(boolean isEnable) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeInt(isEnable ? 1 : 0);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setPowerSave, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setPowerSave(isEnable);
            }
            _reply.readException();
            // A false result cannot be told apart from a fallback that declined the request, since
            // both arrive as a plain boolean.
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean connectWifi(String ssid, String pwd, String type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(ssid);
            _data.writeString(pwd);
            // ssid, pwd and type are written in that order, and the Stub's connectWifi case reads
            // them back left to right.
            _data.writeString(type);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_connectWifi, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().connectWifi(ssid, pwd, type);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setFontSize(float fontSize) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            // writeFloat keeps the exact float value, and the Stub reads it with readFloat.
            _data.writeFloat(fontSize);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setFontSize, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setFontSize(fontSize);
            }
            _reply.readException();
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean setPermissions(String pkg, List permissions) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.IPosService");
            _data.writeString(pkg);
            // writeStringList needs the raw list's elements to be Strings; the Stub rebuilds them
            // as an ArrayList with createStringArrayList.
            _data.writeStringList(permissions);
            boolean _status = this.mRemote.transact(IPosService$Stub.TRANSACTION_setPermissions, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setPermissions(pkg, permissions);
            }
            _reply.readException();
            // The boolean result uses the same nonzero-means-true decoding as every other boolean
            // method in this class.
            boolean _result = _reply.readInt() == 0 ? false : true;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
