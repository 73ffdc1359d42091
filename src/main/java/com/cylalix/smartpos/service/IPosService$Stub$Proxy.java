/*
 * Turns each IPosService method into one blocking binder call. The method takes two parcels from
 * the platform pool, fills the request, and calls transact with flag 0, so the calling thread
 * waits for the reply. Both parcels are recycled in a finally block, whether the call returns,
 * falls back or throws. Before any result is read, readException rethrows a failure the remote
 * side wrote into the reply. The instance keeps no state but the remote binder, so each call
 * stands on its own.
 */
package com.cylalix.smartpos.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVCardLog;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;

import java.util.List;

/**
 * Client side of IPosService. Each call writes the interface token and its arguments in the order
 * IPosService$Stub.onTransact reads them (a parcelable argument behind a 1/0 presence int), sends
 * the transaction to the remote binder and reads the reply (a parcelable result behind a 1/0
 * presence int). If the remote does not handle the code and a default implementation is set, the
 * call goes to that default instead. The log lists of queryLogRecord and getEmvCardLog are read as
 * EMVCardLog items.
 */
class IPosService$Stub$Proxy implements IPosService {
    /**
     * Interface token written first in every request and returned by getInterfaceDescriptor; it
     * names the interface the remote binder is asked to serve.
     */
    private static final String DESCRIPTOR = "com.cylalix.smartpos.service.IPosService";
    /**
     * Static and public, so it is shared by all instances. The fallback calls in this class go
     * through IPosService$Stub.getDefaultImpl rather than reading this field directly.
     */
    public static IPosService sDefaultImpl;
    /**
     * Binder of the service process. Every call is sent through it, and asBinder returns it so the
     * proxy can be passed on in a parcel.
     */
    private IBinder mRemote;

    /**
     * Package-private, so only code in this package wraps a binder in this proxy; construction
     * only stores the binder and makes no call.
     */
    IPosService$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    /**
     * Writes a presence int and transData's own fields, then the listener binder. Only the
     * exception header is read back, and nothing is returned.
     */
    @Override
    public void process(EMVTransData transData, PosServiceListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Flags 0 in writeToParcel marks transData as an argument rather than a return value.
            if (transData != null) {
                _data.writeInt(1);
                transData.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // A null listener is written as a null binder, which keeps the layout the same for the
            // remote.
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_process, _data, _reply, 0);
            // The default receives the original arguments, not the filled parcel, so it runs as a
            // local call.
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().process(transData, listener);
                return;
            }
            // Without this read, a remote failure would pass silently, since the method returns
            // nothing.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the folder path as a string and reads a string array back. A null path is written as a
     * null string, and a null array written by the remote comes back as null rather than empty.
     */
    @Override
    public String[] querySystemFiles(String folderPath) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(folderPath);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_querySystemFiles, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().querySystemFiles(folderPath);
            }
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends nothing beyond the token. The first int after the exception header decides the result.
     */
    @Override
    public CommandResponseData getEmvRandom() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getEmvRandom, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getEmvRandom();
            }
            _reply.readException();
            // A zero flag gives null. Any other value makes CommandResponseData.CREATOR read the
            // object from the bytes that follow.
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the file name and returns the one string the remote writes; a null written there reads
     * back as null.
     */
    @Override
    public String loadSystemFile(String fileName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(fileName);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_loadSystemFile, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().loadSystemFile(fileName);
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the file name. The boolean result travels as an int where any nonzero value counts as
     * true, so a reply of 2 also reads as true.
     */
    @Override
    public boolean deleteSystemFile(String fileName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(fileName);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_deleteSystemFile, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().deleteSystemFile(fileName);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the log type as an int.
     */
    @Override
    public List queryLogRecord(int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_queryLogRecord, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().queryLogRecord(type);
            }
            _reply.readException();
            // createTypedArrayList reads a count, then each item behind its own presence int, so
            // an absent item becomes a null entry. A count of -1 gives null instead of a list.
            return _reply.createTypedArrayList(EMVCardLog.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the whole parameter block as one byte array, with a null array written as length -1.
     * The bytes are copied into the parcel, so changing capkParam after the call does not reach
     * the remote.
     */
    @Override
    public void setCAPKParam(byte[] capkParam) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(capkParam);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setCAPKParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setCAPKParam(capkParam);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The request carries only the interface token, and the reply only the exception header; a
     * remote failure surfaces here as the exception readException rethrows.
     */
    @Override
    public void clearCAPKParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_clearCAPKParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().clearCAPKParam();
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same shape as clearCAPKParam. The transaction code alone tells the remote which method to
     * run, so a wrong constant would run another remote method with no error here.
     */
    @Override
    public void clearAIDParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_clearAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().clearAIDParam();
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Takes no argument. The reply holds a presence int and, when it is nonzero, the fields
     * ATR.CREATOR reads. A null result means the remote wrote no ATR object; failures arrive as
     * exceptions instead.
     */
    @Override
    public ATR connectCPUCard() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_connectCPUCard, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().connectCPUCard();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (ATR) ATR.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the file name and then the content, both as strings. The remote reads them by
     * position, so swapping the two writes would hand it the content as the name.
     */
    @Override
    public boolean saveSystemFile(String fileName, String content) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(fileName);
            _data.writeString(content);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_saveSystemFile, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().saveSystemFile(fileName, content);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the parameter bytes as one array and waits for the exception header. It returns
     * nothing, so success means no exception was thrown.
     */
    @Override
    public void setAIDParam(byte[] aidParam) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(aidParam);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setAIDParam(aidParam);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the key first and then the value, both as strings that may be null. The remote's
     * answer comes back as an int, with 0 read as false and any other value as true.
     */
    @Override
    public boolean setProperties(String key, String value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(key);
            _data.writeString(value);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setProperties, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setProperties(key, value);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns the remote's string as it is, with no parsing here, so any numeric comparison needs
     * the caller to parse it.
     */
    @Override
    public String getAPILevel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getAPILevel, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getAPILevel();
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Passes the callback as a strong binder so the remote can call back into this process. A null
     * callback is written as a null binder. Only the binder crosses, not the local object.
     */
    @Override
    public void setNFCCardListener(PosServiceListener callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setNFCCardListener, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setNFCCardListener(callBack);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same layout as setNFCCardListener under its own code: one binder or null. A strong binder
     * reference held by the remote keeps the callback object reachable in this process.
     */
    @Override
    public void setMscCardListener(PosServiceListener callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setMscCardListener, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setMscCardListener(callBack);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Only the callback's binder crosses the process boundary, so calls the remote makes on it
     * arrive on a binder thread of this process, not on the thread that registered it.
     */
    @Override
    public void setSecurityChipListener(PosServiceListener callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setSecurityChipListener, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setSecurityChipListener(callBack);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes params as an int array, length first, with null as -1. The array is only sent, so
     * values the remote changes are not copied back into params.
     */
    @Override
    public void hideNavigation(int[] params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeIntArray(params);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_hideNavigation, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().hideNavigation(params);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the permission name. The answer is the zero or nonzero int the remote writes, so the
     * decision is made in the service process, not by a check in this one.
     */
    @Override
    public boolean checkPermission(String permission) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(permission);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_checkPermission, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().checkPermission(permission);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * A null config sends only a 0 presence int; otherwise a 1 is followed by config's fields from
     * writeToParcel. The remote reads the flag before the fields, so the two writes cannot be
     * reordered.
     */
    @Override
    public void setTermConfig(EMVTermConfig config) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            if (config != null) {
                _data.writeInt(1);
                config.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setTermConfig, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setTermConfig(config);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the APDU bytes and returns the response array the remote writes. createByteArray
     * builds a new array, so the result stays valid after the reply parcel is recycled.
     */
    @Override
    public byte[] transceive(byte[] apdu) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(apdu);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_transceive, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().transceive(apdu);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Takes no arguments and returns no result. readException still runs, so a refusal the remote
     * writes as an exception is rethrown here instead of being lost.
     */
    @Override
    public void reboot() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_reboot, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().reboot();
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same request as process with one more int, level, written last after the listener binder.
     * Moving it earlier would shift every field after it as the remote reads them.
     */
    @Override
    public void processForC(EMVTransData transData, PosServiceListener callBack, int level) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            if (transData != null) {
                _data.writeInt(1);
                transData.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            _data.writeInt(level);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_processForC, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().processForC(transData, callBack, level);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends only the path string, not the file's bytes, and returns the string the remote writes,
     * which may be null.
     */
    @Override
    public String appInstall(String filePath) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(filePath);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_appInstall, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().appInstall(filePath);
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the package name and returns the remote's string. The result is text rather than a
     * boolean, so the caller has to judge the outcome from its content.
     */
    @Override
    public String appUninstall(String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_appUninstall, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().appUninstall(packageName);
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Reads a presence int and, when it is nonzero, a ByteArray through ByteArray.CREATOR. A zero
     * flag gives null, which differs from a ByteArray that holds no bytes.
     */
    @Override
    public ByteArray getRFAIDParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getRFAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getRFAIDParam();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (ByteArray) ByteArray.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the data as a plain byte array, while getRFAIDParam returns a ByteArray parcelable,
     * so the set and get layouts differ.
     */
    @Override
    public void setRFAIDParam(byte[] rfAIDParam) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(rfAIDParam);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setRFAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setRFAIDParam(rfAIDParam);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only. It differs from clearAIDParam and clearRFAIDParam only in the
     * transaction constant.
     */
    @Override
    public void clearICAIDParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_clearICAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().clearICAIDParam();
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns a DeviceInfo built by DeviceInfo.CREATOR when the reply's presence int is nonzero,
     * else null. The result is the whole DeviceInfo object, not a single string.
     */
    @Override
    public DeviceInfo getDeviceSN() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getDeviceSN, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getDeviceSN();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (DeviceInfo) DeviceInfo.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the listener's binder, or null. When listener is a CcidListener$Stub, calls the remote
     * makes on that binder reach its onTransact in this process, which runs onCcidReceived and
     * writes the returned bytes as the reply.
     */
    @Override
    public void setCcidListener(CcidListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setCcidListener, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setCcidListener(listener);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes MCgateway and channel with writeByte, each taking a full int slot in the parcel, then
     * randomNum as a length-prefixed array. Returns the array the remote writes back.
     */
    @Override
    public byte[] getMscDataSXF(byte MCgateway, byte channel, byte[] randomNum) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByte(MCgateway);
            _data.writeByte(channel);
            _data.writeByteArray(randomNum);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getMscDataSXF, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getMscDataSXF(MCgateway, channel, randomNum);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Uses the same one-binder layout as the other listener setters. Each setter has its own
     * transaction code, so a callback set here is a separate request from setNFCCardListener or
     * setMscCardListener.
     */
    @Override
    public void setICCardListener(PosServiceListener callBack) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setICCardListener, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setICCardListener(callBack);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the certificate type as an int, with no check of its value here, and returns the
     * remote's string array, or null if it wrote none.
     */
    @Override
    public String[] queryCertificates(int certificatetype) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(certificatetype);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_queryCertificates, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().queryCertificates(certificatetype);
            }
            _reply.readException();
            return _reply.createStringArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns the raw int the remote writes, with no mapping or range check here.
     */
    @Override
    public int getTamperStatus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getTamperStatus, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getTamperStatus();
            }
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Reads like getAIDParam and getRFAIDParam under its own code: a presence int, then a
     * ByteArray when the flag is nonzero.
     */
    @Override
    public ByteArray getICAIDParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getICAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getICAIDParam();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (ByteArray) ByteArray.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only and returns nothing. A remote failure is rethrown by readException;
     * otherwise the call returns once the remote has finished.
     */
    @Override
    public void clearRFAIDParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_clearRFAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().clearRFAIDParam();
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the type int and then the name string, in that order. The boolean answer is read from
     * an int, with 0 meaning false.
     */
    @Override
    public boolean deleteCertificate(int certificatetype, String certificateName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(certificatetype);
            _data.writeString(certificateName);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_deleteCertificate, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().deleteCertificate(certificatetype, certificateName);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Unlike queryLogRecord, it also sends a listener binder after the type. The list is still
     * read from this call's reply with EMVCardLog.CREATOR, and is null when the remote writes a
     * count of -1.
     */
    @Override
    public List getEmvCardLog(int logType, PosServiceListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(logType);
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getEmvCardLog, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getEmvCardLog(logType, listener);
            }
            _reply.readException();
            return _reply.createTypedArrayList(EMVCardLog.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the time stamp as a string, with no parsing or format check here. The remote's answer
     * comes back as an int read as a boolean.
     */
    @Override
    public boolean setSystemClock(String timeStamp) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(timeStamp);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setSystemClock, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().setSystemClock(timeStamp);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes flag, then on as the int 1 or 0. For example, setLed(2, true) sends the two ints 2
     * and 1.
     */
    @Override
    public void setLed(int flag, boolean on) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(flag);
            _data.writeInt(on ? 1 : 0);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setLed, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setLed(flag, on);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns the remote's string unchanged, or null when the remote writes none.
     */
    @Override
    public String getOSVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getOSVersion, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getOSVersion();
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only. Flags 0 makes even this call wait, so cancel returns only after the
     * remote has handled the request.
     */
    @Override
    public void cancel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_cancel, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().cancel();
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes type, key name and the plain bytes in that order, and returns the bytes the remote
     * writes. Only the key's name crosses the binder.
     */
    @Override
    public byte[] encrypt(int type, String keyName, byte[] plainData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            _data.writeString(keyName);
            _data.writeByteArray(plainData);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_encrypt, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().encrypt(type, keyName, plainData);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Mirrors encrypt, with the same argument order of type, key name and data, under its own
     * transaction code. The returned array is built fresh from the reply.
     */
    @Override
    public byte[] decrypt(int type, String keyName, byte[] encData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(type);
            _data.writeString(keyName);
            _data.writeByteArray(encData);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_decrypt, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().decrypt(type, keyName, encData);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the type int, name string and index int in that order. The certificate comes back as
     * a byte array, null if the remote writes a null array.
     */
    @Override
    public byte[] getCertificate(int certificatetype, String certificateName, int index) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(certificatetype);
            _data.writeString(certificateName);
            _data.writeInt(index);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getCertificate, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getCertificate(certificatetype, certificateName, index);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes five arguments in signature order: two ints, the key bytes, an int, then the
     * check-value bytes. The arrays are copied into the parcel, so later changes to them do not
     * reach the remote.
     */
    @Override
    public boolean updateUserKey(int srcKeyIndex, int srcKeyType, byte[] keyValue, int keyType, byte[] keyCheckValue) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(srcKeyIndex);
            _data.writeInt(srcKeyType);
            _data.writeByteArray(keyValue);
            _data.writeInt(keyType);
            _data.writeByteArray(keyCheckValue);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_updateUserKey, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().updateUserKey(srcKeyIndex, srcKeyType, keyValue, keyType, keyCheckValue);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes type, key name, key bytes and algorithm in that order. The result is true only when
     * the remote writes a nonzero int.
     */
    @Override
    public boolean injectRootCertificate(int certificateType, String keyName, byte[] keyValue, int algorithm) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(certificateType);
            _data.writeString(keyName);
            _data.writeByteArray(keyValue);
            _data.writeInt(algorithm);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_injectRootCertificate, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().injectRootCertificate(certificateType, keyName, keyValue, algorithm);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the data array, then the encrypt int. The array goes as a copy, so clearing data after
     * the call does not change what the remote received.
     */
    @Override
    public boolean injectPrivateKey(byte[] data, int encrypt) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(data);
            _data.writeInt(encrypt);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_injectPrivateKey, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().injectPrivateKey(data, encrypt);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * state travels as 1 or 0, so switchGPS(false) sends the int 0. The answer comes back as an
     * int read as a boolean.
     */
    @Override
    public boolean switchGPS(boolean state) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(state ? 1 : 0);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_switchGPS, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().switchGPS(state);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes two path strings, the data array, then size as a separate int. size is not compared
     * with data.length here, so both are passed on as given.
     */
    @Override
    public boolean injectPublicKeyCertificate(String path1, String path2, byte[] data, int size) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(path1);
            _data.writeString(path2);
            _data.writeByteArray(data);
            _data.writeInt(size);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_injectPublicKeyCertificate, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().injectPublicKeyCertificate(path1, path2, data, size);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only and returns the string the remote writes, read with readString.
     */
    @Override
    public String getModel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getModel, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getModel();
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the key name, algorithm and key length. Nothing comes back but the exception header,
     * so no key material reaches this process from this call.
     */
    @Override
    public void generateKeyPair(String keyname, int algorithm, int keylen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(keyname);
            _data.writeInt(algorithm);
            _data.writeInt(keylen);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_generateKeyPair, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().generateKeyPair(keyname, algorithm, keylen);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the key name, then a presence int and, when the principal is non-null, the fields
     * from its own writeToParcel. Returns the byte array the remote writes.
     */
    @Override
    public byte[] generateCSR(String keyname, X500Principal x500subjectprincipal) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(keyname);
            if (x500subjectprincipal != null) {
                _data.writeInt(1);
                x500subjectprincipal.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_generateCSR, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().generateCSR(keyname, x500subjectprincipal);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the key name; the zero or nonzero int in the reply becomes the boolean result.
     */
    @Override
    public boolean deleteKeyPair(String keyname) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(keyname);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_deleteKeyPair, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().deleteKeyPair(keyname);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only and returns the remote's string, which may be null.
     */
    @Override
    public String getManufacturer() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getManufacturer, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getManufacturer();
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only. The reply gives a presence int and, when it is nonzero, a
     * CommandResponseData read by its CREATOR. A null return means no response object, while
     * errors arrive as exceptions.
     */
    @Override
    public CommandResponseData subCommonOpenIC() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonOpenIC, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonOpenIC();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Paired with subCommonOpenIC and built the same way; the two differ only in the transaction
     * code.
     */
    @Override
    public CommandResponseData subCommonCloseIC() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonCloseIC, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonCloseIC();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only and reads the reply like subCommonOpenIC; the transaction code alone
     * selects what the remote opens.
     */
    @Override
    public CommandResponseData subCommonOpenMsc() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonOpenMsc, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonOpenMsc();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Counterpart of subCommonOpenMsc, with the same empty request and the same presence-flag
     * reply.
     */
    @Override
    public CommandResponseData subCommonCloseMsc() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonCloseMsc, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonCloseMsc();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends data as one string, not as bytes, so any binary content must already be text. The
     * reply is read as a CommandResponseData behind a presence int.
     */
    @Override
    public CommandResponseData subCommonUpdateMasterKey(String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(data);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonUpdateMasterKey, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonUpdateMasterKey(data);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same request shape as subCommonUpdateMasterKey, one string, under its own code; the remote
     * tells the update calls apart only by that code.
     */
    @Override
    public CommandResponseData subCommonUpdatePIK(String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(data);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonUpdatePIK, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonUpdatePIK(data);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Takes one string argument and returns a CommandResponseData, like the other subCommonUpdate
     * calls. Passing null writes a null string.
     */
    @Override
    public CommandResponseData subCommonUpdateMAK(String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(data);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonUpdateMAK, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonUpdateMAK(data);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Shares the layout of the other one-string update calls and differs only in
     * TRANSACTION_subCommonUpdateTDK.
     */
    @Override
    public CommandResponseData subCommonUpdateTDK(String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(data);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonUpdateTDK, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonUpdateTDK(data);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the type string, then mscCloseMode as a byte. The reply is read as a CardInfo through
     * CardInfo.CREATOR when its presence int is nonzero, so this call returns a different type
     * from its subCommon neighbours.
     */
    @Override
    public CardInfo subCommonGetMscData(String type, byte mscCloseMode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(type);
            _data.writeByte(mscCloseMode);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonGetMscData, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonGetMscData(type, mscCloseMode);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CardInfo) CardInfo.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Both arguments are strings, the index first and the track data second. The remote reads them
     * by position, so passing them swapped is not caught here.
     */
    @Override
    public CommandResponseData subCommonEncTrack2Data(String tdkIndex, String track2cipher) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(tdkIndex);
            _data.writeString(track2cipher);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonEncTrack2Data, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonEncTrack2Data(tdkIndex, track2cipher);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes five fields in signature order: string, int, byte, string, string. keyIndex goes
     * through writeByte, which takes a full int slot in the parcel like the int before it.
     */
    @Override
    public CommandResponseData subCommonGetEncPinblock(String pinkey, int pinLimit, byte keyIndex, String pan, String pinTime) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(pinkey);
            _data.writeInt(pinLimit);
            _data.writeByte(keyIndex);
            _data.writeString(pan);
            _data.writeString(pinTime);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonGetEncPinblock, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonGetEncPinblock(pinkey, pinLimit, keyIndex, pan, pinTime);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the key string, mode byte and data string in that order. The result is a
     * CommandResponseData or null, read behind a presence int.
     */
    @Override
    public CommandResponseData subCommonCalculateMac(String key, byte calMode, String data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(key);
            _data.writeByte(calMode);
            _data.writeString(data);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonCalculateMac, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonCalculateMac(key, calMode, data);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only, and reads the result the same way as subCommonOpenIC and
     * subCommonOpenMsc.
     */
    @Override
    public CommandResponseData subCommonOpenNFC() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonOpenNFC, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonOpenNFC();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Counterpart of subCommonOpenNFC, with the same request and reply layout.
     */
    @Override
    public CommandResponseData subCommonCloseNFC() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_subCommonCloseNFC, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().subCommonCloseNFC();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends pan, then trackKey, as two byte arrays, each with its own length prefix. The reply is
     * a CommandResponseData behind a presence int.
     */
    @Override
    public CommandResponseData getEncryptedYLDefinedTerminalSN(byte[] pan, byte[] trackKey) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(pan);
            _data.writeByteArray(trackKey);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getEncryptedYLDefinedTerminalSN, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getEncryptedYLDefinedTerminalSN(pan, trackKey);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes icAIDParm as a byte array, with null as length -1, while getICAIDParam returns the
     * ByteArray parcelable instead.
     */
    @Override
    public void setICAIDParam(byte[] icAIDParm) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeByteArray(icAIDParm);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setICAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setICAIDParam(icAIDParm);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the card type int and reads a Balance through Balance.CREATOR when the presence int is
     * nonzero, null otherwise.
     */
    @Override
    public Balance queryECBalance(int cardType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(cardType);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_queryECBalance, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().queryECBalance(cardType);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (Balance) Balance.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the tag as a whole int, so a tag wider than one byte fits, then the value bytes.
     */
    @Override
    public void setTLV(int tag, byte[] value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(tag);
            _data.writeByteArray(value);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_setTLV, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().setTLV(tag, value);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends one tag and returns the bytes the remote writes for it, or null when it writes a null
     * array.
     */
    @Override
    public byte[] getTLV(int tag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(tag);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getTLV, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getTLV(tag);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same request and reply layout as getTLV, under its own transaction code; the two are
     * separate remote methods that share only the layout.
     */
    @Override
    public byte[] getTlvValue(int tag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(tag);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getTlvValue, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getTlvValue(tag);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends all tags at once as an int array and gets back one byte array for the whole set; this
     * method does not split it per tag.
     */
    @Override
    public byte[] getTLVList(int[] tagList) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeIntArray(tagList);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getTLVList, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getTLVList(tagList);
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only; unlike getEncryptedYLDefinedTerminalSN it has no arguments. The reply
     * is a CommandResponseData behind a presence int.
     */
    @Override
    public CommandResponseData getYLDefinedTerminalSN() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getYLDefinedTerminalSN, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getYLDefinedTerminalSN();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the same request as process, the transaction data behind a presence int and then the
     * listener binder, but under its own transaction code.
     */
    @Override
    public void cloudposProcess(EMVTransData emvTransData, PosServiceListener tradeListener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            if (emvTransData != null) {
                _data.writeInt(1);
                emvTransData.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder(tradeListener != null ? tradeListener.asBinder() : null);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_cloudposProcess, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                IPosService$Stub.getDefaultImpl().cloudposProcess(emvTransData, tradeListener);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Reads a GetSignResponseEntity through its CREATOR when the presence int is nonzero, else
     * null. The result is returned without a cast, so that creator yields the entity type
     * directly.
     */
    @Override
    public GetSignResponseEntity getSignNum() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getSignNum, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getSignNum();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? GetSignResponseEntity.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the whitelist as a string array, length first, then orientation, tip interval and
     * progress time as ints. The boolean answer is read from an int.
     */
    @Override
    public boolean switchScreenControlToK21(String[] whiteList, int screenOrientation, int tipDisplayInterval, int progressDisplayTime) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeStringArray(whiteList);
            _data.writeInt(screenOrientation);
            _data.writeInt(tipDisplayInterval);
            _data.writeInt(progressDisplayTime);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_switchScreenControlToK21, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().switchScreenControlToK21(whiteList, screenOrientation, tipDisplayInterval, progressDisplayTime);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only and returns true when the remote writes a nonzero int.
     */
    @Override
    public boolean releaseK21ScreenControl() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_releaseK21ScreenControl, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().releaseK21ScreenControl();
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes the package name string, then isEnable as 1 or 0. The answer is an int read as a
     * boolean.
     */
    @Override
    public boolean switchAppEnable(String packageName, boolean isEnable) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(isEnable ? 1 : 0);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_switchAppEnable, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().switchAppEnable(packageName, isEnable);
            }
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only and returns the raw byte array the remote writes, without decoding it
     * here.
     */
    @Override
    public byte[] getReportICCardStatusData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getReportICCardStatusData, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getReportICCardStatusData();
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Same layout as getReportICCardStatusData under its own code.
     */
    @Override
    public byte[] getReportNFCCardStatusData() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getReportNFCCardStatusData, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getReportNFCCardStatusData();
            }
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Writes two ints, then the amount as a string that is not parsed or checked here. Returns the
     * int the remote writes, untouched.
     */
    @Override
    public int pbocProcess(int transType, int branch, String transAmt) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(transType);
            _data.writeInt(branch);
            _data.writeString(transAmt);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_pbocProcess, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().pbocProcess(transType, branch, transAmt);
            }
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends two strings, action first, and returns the remote's int as it is.
     */
    @Override
    public int tradeResponse(String respAction, String respData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(respAction);
            _data.writeString(respData);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_tradeResponse, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().tradeResponse(respAction, respData);
            }
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends asn as a string and reads a CommandResponseData behind a presence int.
     */
    @Override
    public CommandResponseData startSubApplication(String asn) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(asn);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_startSubApplication, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().startSubApplication(asn);
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sends the token only and reads the reply the same way as startSubApplication.
     */
    @Override
    public CommandResponseData querySubApplication() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_querySubApplication, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().querySubApplication();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (CommandResponseData) CommandResponseData.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Read side of setTermConfig: the reply carries a presence int and, when it is nonzero, the
     * fields EMVTermConfig.CREATOR reads.
     */
    @Override
    public EMVTermConfig getTermConfig() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getTermConfig, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getTermConfig();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (EMVTermConfig) EMVTermConfig.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns the AID parameters as a ByteArray behind a presence int, while setAIDParam takes a
     * plain byte array.
     */
    @Override
    public ByteArray getAIDParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getAIDParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getAIDParam();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (ByteArray) ByteArray.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Reads the reply with the same presence int as getAIDParam; setCAPKParam is its
     * plain-byte-array counterpart.
     */
    @Override
    public ByteArray getCAPKParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            boolean _status = mRemote.transact(IPosService$Stub.TRANSACTION_getCAPKParam, _data, _reply, 0);
            if (!_status && IPosService$Stub.getDefaultImpl() != null) {
                return IPosService$Stub.getDefaultImpl().getCAPKParam();
            }
            _reply.readException();
            return _reply.readInt() != 0 ? (ByteArray) ByteArray.CREATOR.createFromParcel(_reply) : null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
