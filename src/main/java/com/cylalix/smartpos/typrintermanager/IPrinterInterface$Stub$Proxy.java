/*
 * Turns each IPrinterInterface call into one synchronous Binder transaction through a shared
 * helper. The helper writes the interface token and then the argument that the transaction code
 * needs. It sends the call, rethrows any exception the service recorded, and unpacks the
 * PrinterResult. The layout it writes must match what IPrinterInterface$Stub.onTransact reads for
 * the same code.
 */
package com.cylalix.smartpos.typrintermanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;

/**
 * Client side of IPrinterInterface: writes each call into a parcel, in the order
 * IPrinterInterface$Stub reads it.
 */
class IPrinterInterface$Stub$Proxy implements IPrinterInterface {
    private final IBinder mRemote;

    IPrinterInterface$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    /** Sends one call and reads the printer's result from the reply (null for enableDebug). */
    private PrinterResult call(int code, Boolean enable, ReceiptObject receipt) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IPrinterInterface$Stub.DESCRIPTOR);
            // Only enableDebug passes a non-null flag, which is written as 1 or 0; the other calls
            // write no int here.
            if (enable != null) {
                data.writeInt(enable ? 1 : 0);
            }
            // The presence int (1 followed by the receipt, or 0 alone for null) lets the service
            // rebuild a null receipt.
            if (code == IPrinterInterface$Stub.TRANSACTION_print) {
                if (receipt != null) {
                    data.writeInt(1);
                    receipt.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
            mRemote.transact(code, data, reply, 0);
            // Rethrows an exception the service recorded, before any result is read.
            reply.readException();
            // The reply to enableDebug holds no result, so nothing more is read; for the other
            // calls a presence int of 0 means the service returned null.
            if (code == IPrinterInterface$Stub.TRANSACTION_enableDebug || reply.readInt() == 0) {
                return null;
            }
            return (PrinterResult) PrinterResult.CREATOR.createFromParcel(reply);
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void enableDebug(boolean enable) throws RemoteException {
        call(IPrinterInterface$Stub.TRANSACTION_enableDebug, enable, null);
    }

    @Override
    public PrinterResult checkPrinterStatus() throws RemoteException {
        return call(IPrinterInterface$Stub.TRANSACTION_checkPrinterStatus, null, null);
    }

    @Override
    public PrinterResult print(ReceiptObject receipt) throws RemoteException {
        return call(IPrinterInterface$Stub.TRANSACTION_print, null, receipt);
    }
}
