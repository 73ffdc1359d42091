/*
 * Client side of CcidListener. onCcidReceived writes the slot number, the length byte and the data
 * array after the interface token, makes a blocking transaction, and returns the reply's byte
 * array.
 */
package com.cylalix.smartpos.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CcidListener$Stub$Proxy implements CcidListener {
    /**
     * Shared fallback, set once through CcidListener$Stub.setDefaultImpl and used when the remote
     * does not handle the code.
     */
    public static CcidListener sDefaultImpl;
    private IBinder mRemote;
    @Override
    public byte[] onCcidReceived(byte slotNumber, byte length, byte[] data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.CcidListener");
            _data.writeByte(slotNumber);
            _data.writeByte(length);
            _data.writeByteArray(data);
            // Flags 0 makes the thread wait for the reply.
            boolean _status = mRemote.transact(CcidListener$Stub.TRANSACTION_onCcidReceived, _data, _reply, 0);
            if (!_status && CcidListener$Stub.getDefaultImpl() != null) {
                return CcidListener$Stub.getDefaultImpl().onCcidReceived(slotNumber, length, data);
            }
            // Rethrows any exception the remote side reported before the result is read.
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public CcidListener$Stub$Proxy(IBinder mRemote) {
        this.mRemote = mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.cylalix.smartpos.service.CcidListener";
    }
}
