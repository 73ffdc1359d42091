/*
 * Receives IPrinterInterface calls over Binder and dispatches them to the abstract methods that a
 * service subclass implements. The constructor registers this object under the descriptor, which
 * lets asInterface hand back the object itself inside the same process. onTransact checks the
 * interface token and reads the arguments in the order the proxy wrote them. It then calls the
 * method and writes a no-exception marker, followed by any result.
 */
package com.cylalix.smartpos.typrintermanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;

/**
 * Service side of IPrinterInterface: unpacks each transaction and calls the method on this
 * object. Parcelables travel with a presence int in front.
 */
public abstract class IPrinterInterface$Stub extends Binder implements IPrinterInterface {
    static final String DESCRIPTOR = "com.cylalix.smartpos.typrintermanager.IPrinterInterface";
    /**
     * Codes run in declaration order from FIRST_CALL_TRANSACTION. The range check in onTransact
     * treats print as the highest, so a new method needs the next code and a wider check.
     */
    static final int TRANSACTION_enableDebug = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_checkPrinterStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_print = IBinder.FIRST_CALL_TRANSACTION + 2;

    public IPrinterInterface$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object when the service is in this process, otherwise a proxy that marshals each
     * call.
     */
    public static IPrinterInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IPrinterInterface) {
            return (IPrinterInterface) iin;
        }
        return new IPrinterInterface$Stub$Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Writes 1 and then the result, or 0 alone for null, which matches the presence int the proxy
     * reads.
     */
    static void writeResult(Parcel reply, PrinterResult result) {
        if (result != null) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells the parcelable it is being written as a return
            // value.
            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        } else {
            reply.writeInt(0);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes outside this interface's range go to Binder's default handling.
        if (code < TRANSACTION_enableDebug || code > TRANSACTION_print) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException if the caller's token is not this descriptor, before any
        // argument is read.
        data.enforceInterface(DESCRIPTOR);
        if (code == TRANSACTION_enableDebug) {
            enableDebug(data.readInt() != 0);
            reply.writeNoException();
        } else if (code == TRANSACTION_checkPrinterStatus) {
            PrinterResult result = checkPrinterStatus();
            reply.writeNoException();
            writeResult(reply, result);
        } else {
            ReceiptObject receipt = data.readInt() != 0 ? (ReceiptObject) ReceiptObject.CREATOR.createFromParcel(data) : null;
            PrinterResult result = print(receipt);
            reply.writeNoException();
            writeResult(reply, result);
        }
        return true;
    }
}
