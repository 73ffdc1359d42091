/*
 * Client-side marshaller for PosServiceListener. Each callback writes the descriptor token and its
 * arguments into a pooled Parcel, then sends it through the remote IBinder with the matching
 * transaction code from PosServiceListener$Stub. It reads the reply in the same order the stub
 * wrote it. If transact reports the code as unhandled and a fallback has been installed through
 * setDefaultImpl, the call goes to that fallback instead. Both Parcels are recycled in a finally
 * block, so they go back to the pool even when a RemoteException or a rethrown remote exception
 * escapes.
 */
package com.cylalix.smartpos.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class PosServiceListener$Stub$Proxy implements PosServiceListener {
    /**
     * Process-wide fallback shared by all proxies. It is assigned only through
     * PosServiceListener$Stub.setDefaultImpl, which refuses a second assignment, and it is read
     * through getDefaultImpl.
     */
    public static PosServiceListener sDefaultImpl;
    /**
     * Binder handle of the listener in the other process; every transaction goes through it.
     */
    private IBinder mRemote;

    public PosServiceListener$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    /**
     * Returns the wrapped remote binder, so the proxy can be passed across Binder again or
     * compared by identity.
     */
    public IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * Must equal the descriptor the stub attaches and enforces; on a mismatch, enforceInterface on
     * the receiving side rejects the call.
     */
    public String getInterfaceDescriptor() {
        return "com.cylalix.smartpos.service.PosServiceListener";
    }

    /**
     * Sends the byte array as a length-prefixed block. Flag 0 makes the call synchronous, so the
     * caller blocks until the remote onTransact has written its reply.
     */
    public void onSearchMagCard(byte[] searchCardResultData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token goes first because the stub checks it with enforceInterface before it
            // reads any argument.
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeByteArray(searchCardResultData);
            // The reply is read when the remote handled the code (transact returned true) or when
            // there is no fallback. Only a false result with a fallback installed skips to the
            // local call below.
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onSearchMagCard, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                // readException rethrows an exception the remote side recorded in the reply
                // header, so it must come before any other read from the reply.
                _reply.readException();
                return;
            }
            PosServiceListener$Stub.getDefaultImpl().onSearchMagCard(searchCardResultData);
        } finally {
            // Recycling in finally returns both Parcels to the pool on every exit, including the
            // early return and thrown exceptions.
            _reply.recycle();
            _data.recycle();
        }
    }

    public void onSearchRFCard(byte[] searchCardResultData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeByteArray(searchCardResultData);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onSearchRFCard, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            PosServiceListener$Stub.getDefaultImpl().onSearchRFCard(searchCardResultData);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The int is written raw, and the stub reads it back with readInt at the same position.
     */
    public void onSearchSmartCard(int errorState) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeInt(errorState);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onSearchSmartCard, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            PosServiceListener$Stub.getDefaultImpl().onSearchSmartCard(errorState);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Arguments must be written in the order the stub reads them: the string list first, then the
     * flag.
     */
    public int onWaitAppSelect(List appNameList, boolean isFirstSelect) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result = 0;
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            // writeStringList writes the list size followed by each element; the stub rebuilds the
            // list with createStringArrayList.
            _data.writeStringList(appNameList);
            // Booleans travel as ints, true as 1 and false as 0; the stub maps any nonzero value
            // back to true.
            _data.writeInt(isFirstSelect ? 1 : 0);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onWaitAppSelect, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                // The int result sits right after the exception header the stub writes with
                // writeNoException.
                _result = _reply.readInt();
                return _result;
            }
            // The fallback gets the caller's original list object, not a list rebuilt from a
            // Parcel.
            return PosServiceListener$Stub.getDefaultImpl().onWaitAppSelect(appNameList, isFirstSelect);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * No arguments follow the token; the reply holds only the exception header and one int.
     */
    public int onConfirmEC() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onConfirmEC, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                int _result = _reply.readInt();
                return _result;
            }
            return PosServiceListener$Stub.getDefaultImpl().onConfirmEC();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * writeString accepts a null cardNo, and the stub's readString then yields null at that
     * position.
     */
    public int onConfirmCardNo(String cardNo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeString(cardNo);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onConfirmCardNo, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                int _result = _reply.readInt();
                return _result;
            }
            return PosServiceListener$Stub.getDefaultImpl().onConfirmCardNo(cardNo);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The stub reads the two strings back in this order, type first and number second.
     */
    public int onCertVerfiy(String certifCate_type, String certifCate_no) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeString(certifCate_type);
            _data.writeString(certifCate_no);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onCertVerfiy, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                int _result = _reply.readInt();
                return _result;
            }
            return PosServiceListener$Stub.getDefaultImpl().onCertVerfiy(certifCate_type, certifCate_no);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The flag and the PIN input result are sent as two consecutive ints.
     */
    public PINResult onCardHolderPwd(boolean isOnlineFlag, int pinInputResult) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeInt(isOnlineFlag ? 1 : 0);
            _data.writeInt(pinInputResult);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onCardHolderPwd, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                // A leading int of 0 means the remote returned null; any other value means a
                // PINResult follows, which its CREATOR rebuilds. For example, a reply of
                // no-exception, 1, fields gives a PINResult, while no-exception, 0 gives null.
                return _reply.readInt() != 0 ? (PINResult) PINResult.CREATOR.createFromParcel(_reply) : null;
            }
            return PosServiceListener$Stub.getDefaultImpl().onCardHolderPwd(isOnlineFlag, pinInputResult);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public OnlineResult onOnlineProc() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onOnlineProc, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                // Uses the same null marker as onCardHolderPwd: 0 gives null, otherwise
                // OnlineResult.CREATOR reads the object that follows.
                return _reply.readInt() != 0 ? (OnlineResult) OnlineResult.CREATOR.createFromParcel(_reply) : null;
            }
            return PosServiceListener$Stub.getDefaultImpl().onOnlineProc();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The int is written before the string, to match the stub's readInt followed by readString.
     */
    public void onTransResult(int state, String desc) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeInt(state);
            _data.writeString(desc);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onTransResult, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            PosServiceListener$Stub.getDefaultImpl().onTransResult(state, desc);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Returns nothing: the type value is only delivered to the listener, and the reply carries
     * just the exception header.
     */
    public void getChannelType(int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeInt(type);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_getChannelType, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            PosServiceListener$Stub.getDefaultImpl().getChannelType(type);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * The stub reads this array with createByteArray, which yields null when a null array was
     * written.
     */
    public void onPbocTerGetInputDisp(byte[] retData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeByteArray(retData);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onPbocTerGetInputDisp, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            PosServiceListener$Stub.getDefaultImpl().onPbocTerGetInputDisp(retData);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sent under code 1201; the reply holds only the exception header.
     */
    public void onGetPinBlock(byte[] pinBlockResult) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeByteArray(pinBlockResult);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onGetPinBlock, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            PosServiceListener$Stub.getDefaultImpl().onGetPinBlock(pinBlockResult);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Sent under code 1302. As with the other void callbacks, success shows only as the absence of
     * an exception in the reply.
     */
    public void onSecurityChipStarted(byte[] data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.PosServiceListener");
            _data.writeByteArray(data);
            if (this.mRemote.transact(PosServiceListener$Stub.TRANSACTION_onSecurityChipStarted, _data, _reply, 0) || PosServiceListener$Stub.getDefaultImpl() == null) {
                _reply.readException();
                return;
            }
            // Reached only when transact returned false and a fallback is installed.
            PosServiceListener$Stub.getDefaultImpl().onSecurityChipStarted(data);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
