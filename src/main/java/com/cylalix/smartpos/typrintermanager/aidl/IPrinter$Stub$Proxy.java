/*
 * Turns each IPrinter call into one synchronous Binder transaction through a helper. The helper
 * writes the interface token and the argument the code needs, sends the call, and rethrows any
 * remote exception. When the method has a status, it then reads back that int. Its write order
 * must match IPrinter$Stub.onTransact for the same code.
 */
package com.cylalix.smartpos.typrintermanager.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IPrinter: writes each call into a parcel, in the order IPrinter$Stub reads it.
 */
class IPrinter$Stub$Proxy implements IPrinter {
    private final IBinder mRemote;

    IPrinter$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    /** Sends one call; the reply is read for an exception and then, if asked, for an int. */
    private int call(int code, Bitmap bitmap, Integer arg, boolean result) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IPrinter$Stub.DESCRIPTOR);
            // Only printBitmap carries a bitmap: it is preceded by 1, or a 0 is written alone when
            // the bitmap is null.
            if (code == IPrinter$Stub.TRANSACTION_printBitmap) {
                if (bitmap != null) {
                    data.writeInt(1);
                    bitmap.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
            // Only feedPaper passes a line count here, written as a plain int.
            if (arg != null) {
                data.writeInt(arg);
            }
            mRemote.transact(code, data, reply, 0);
            reply.readException();
            // The replies to startPrint and feedPaper hold no int, so 0 is returned, and those
            // void methods ignore it.
            return result ? reply.readInt() : 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void startPrint() throws RemoteException {
        call(IPrinter$Stub.TRANSACTION_startPrint, null, null, false);
    }

    @Override
    public int getPrinterDeviceStatus() throws RemoteException {
        return call(IPrinter$Stub.TRANSACTION_getPrinterDeviceStatus, null, null, true);
    }

    @Override
    public int printBitmap(Bitmap bitmap) throws RemoteException {
        return call(IPrinter$Stub.TRANSACTION_printBitmap, bitmap, null, true);
    }

    @Override
    public void feedPaper(int line) throws RemoteException {
        call(IPrinter$Stub.TRANSACTION_feedPaper, null, line, false);
    }
}
