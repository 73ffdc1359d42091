/*
 * Client-side proxy that sends onPosEvent over Binder to a remote PosServiceListener. It writes
 * the interface token, the event code and the payload into a request Parcel and transacts
 * synchronously; the reply carries no value, only the remote exception status.
 */
package com.cylalix.smartpos.service.v30;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PosServiceListener$Stub$Proxy implements PosServiceListener
{
    public static PosServiceListener sDefaultImpl;
    private IBinder mRemote;
    @Override
    public void onPosEvent(int event, byte[] data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.cylalix.smartpos.service.v30.PosServiceListener");
            _data.writeInt(event);
            _data.writeByteArray(data);
            boolean _status = mRemote.transact(PosServiceListener$Stub.TRANSACTION_onPosEvent, _data, _reply, 0);
            // A failed transaction is handed to the default implementation registered through
            // PosServiceListener$Stub.setDefaultImpl, if one exists.
            if (!_status && PosServiceListener$Stub.getDefaultImpl() != null) {
                PosServiceListener$Stub.getDefaultImpl().onPosEvent(event, data);
                return;
            }
            // Rethrows an exception raised by the remote handler; nothing else is read from the
            // reply.
            _reply.readException();
        } finally {
            // Both parcels are recycled on every path, including the early return.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public PosServiceListener$Stub$Proxy(IBinder mRemote) {
        this.mRemote = mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.cylalix.smartpos.service.v30.PosServiceListener";
    }
}
