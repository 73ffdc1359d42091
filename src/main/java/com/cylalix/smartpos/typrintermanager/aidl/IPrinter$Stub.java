/*
 * Receives IPrinter calls over Binder and dispatches them to the abstract methods that a service
 * subclass implements. Registering under the descriptor in the constructor lets asInterface return
 * this object directly within the same process. Each branch of onTransact reads arguments in the
 * proxy's order and calls the method. It then writes a no-exception marker and, for the two
 * methods that return an int, the status.
 */
package com.cylalix.smartpos.typrintermanager.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of IPrinter: unpacks each transaction and calls the method on this object.
 */
public abstract class IPrinter$Stub extends Binder implements IPrinter {
    static final String DESCRIPTOR = "com.cylalix.smartpos.typrintermanager.aidl.IPrinter";
    /**
     * Codes follow declaration order from FIRST_CALL_TRANSACTION, and onTransact treats startPrint
     * through feedPaper as this interface's range.
     */
    static final int TRANSACTION_startPrint = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_getPrinterDeviceStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_printBitmap = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_feedPaper = IBinder.FIRST_CALL_TRANSACTION + 3;

    public IPrinter$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object when the service is in this process, otherwise a proxy that marshals each
     * call.
     */
    public static IPrinter asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IPrinter) {
            return (IPrinter) iin;
        }
        return new IPrinter$Stub$Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < TRANSACTION_startPrint || code > TRANSACTION_feedPaper) {
            return super.onTransact(code, data, reply, flags);
        }
        // Rejects a caller whose token is not this descriptor with SecurityException, before any
        // argument is read.
        data.enforceInterface(DESCRIPTOR);
        if (code == TRANSACTION_startPrint) {
            startPrint();
            reply.writeNoException();
        } else if (code == TRANSACTION_getPrinterDeviceStatus) {
            int status = getPrinterDeviceStatus();
            reply.writeNoException();
            reply.writeInt(status);
        } else if (code == TRANSACTION_printBitmap) {
            // A presence int of 0 stands for a null bitmap, which is passed on to printBitmap as
            // null.
            Bitmap bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
            int status = printBitmap(bitmap);
            reply.writeNoException();
            reply.writeInt(status);
        } else {
            // Only feedPaper reaches this final branch, since the range check and the earlier
            // branches exclude every other code.
            feedPaper(data.readInt());
            reply.writeNoException();
        }
        return true;
    }
}
