/*
 * Receiving side of the PosServiceListener Binder interface, where a subclass implements the
 * callbacks. onTransact decodes each incoming Parcel by transaction code and checks the descriptor
 * token. It then reads the arguments in the order the proxy writes them, calls the matching method
 * and writes an exception header plus any result. asInterface turns a raw IBinder into a
 * PosServiceListener: it returns the local object when caller and implementation share a process,
 * and a proxy otherwise. The static fallback slot managed here is what the proxy uses when a
 * transaction goes unhandled remotely.
 */
package com.cylalix.smartpos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class PosServiceListener$Stub extends Binder implements PosServiceListener {
    /**
     * attachInterface, asInterface and enforceInterface all compare against this descriptor, so it
     * must match the proxy's token string exactly.
     */
    private static final String DESCRIPTOR = "com.cylalix.smartpos.service.PosServiceListener";
    /**
     * Transaction codes are shared with the proxy and must stay identical on both sides. They fall
     * into the groups 1001-1003, 1101-1109, 1201 and 1302.
     */
    static final int TRANSACTION_getChannelType = 1108;
    static final int TRANSACTION_onCardHolderPwd = 1105;
    static final int TRANSACTION_onCertVerfiy = 1104;
    static final int TRANSACTION_onConfirmCardNo = 1103;
    static final int TRANSACTION_onConfirmEC = 1102;
    static final int TRANSACTION_onGetPinBlock = 1201;
    static final int TRANSACTION_onOnlineProc = 1106;
    static final int TRANSACTION_onPbocTerGetInputDisp = 1109;
    static final int TRANSACTION_onSearchMagCard = 1001;
    static final int TRANSACTION_onSearchRFCard = 1002;
    static final int TRANSACTION_onSearchSmartCard = 1003;
    static final int TRANSACTION_onSecurityChipStarted = 1302;
    static final int TRANSACTION_onTransResult = 1107;
    static final int TRANSACTION_onWaitAppSelect = 1101;

    public PosServiceListener$Stub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is how
        // asInterface avoids creating a proxy within one process.
        attachInterface(this, DESCRIPTOR);
    }

    public static PosServiceListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A non-null result means the binder lives in this process and already implements the
        // interface.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof PosServiceListener)) {
            return new PosServiceListener$Stub$Proxy(obj);
        }
        return (PosServiceListener) iin;
    }

    public static PosServiceListener getDefaultImpl() {
        return PosServiceListener$Stub$Proxy.sDefaultImpl;
    }

    /**
     * Throws IllegalStateException whenever the slot is already filled, even for a null argument.
     * Otherwise a null impl returns false and leaves the slot empty, and any other impl is stored
     * and true is returned.
     */
    public static boolean setDefaultImpl(PosServiceListener impl) {
        if (PosServiceListener$Stub$Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
        } else if (impl != null) {
            PosServiceListener$Stub$Proxy.sDefaultImpl = impl;
            return true;
        } else {
            return false;
        }
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Returning true tells Binder the code was handled. Unknown codes go to Binder.onTransact, and
     * the proxy checks that result before it tries its fallback.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_onWaitAppSelect /*1101*/:
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the list is read before the flag,
                // matching the write order in the proxy.
                int _result = onWaitAppSelect(data.createStringArrayList(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            case TRANSACTION_onConfirmEC /*1102*/:
                data.enforceInterface(DESCRIPTOR);
                int _result2 = onConfirmEC();
                reply.writeNoException();
                reply.writeInt(_result2);
                return true;
            case TRANSACTION_onConfirmCardNo /*1103*/:
                data.enforceInterface(DESCRIPTOR);
                int _result3 = onConfirmCardNo(data.readString());
                reply.writeNoException();
                reply.writeInt(_result3);
                return true;
            case TRANSACTION_onCertVerfiy /*1104*/:
                data.enforceInterface(DESCRIPTOR);
                int _result4 = onCertVerfiy(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result4);
                return true;
            case TRANSACTION_onCardHolderPwd /*1105*/:
                data.enforceInterface(DESCRIPTOR);
                // The first int becomes the boolean, with any nonzero value meaning true; the
                // second is the PIN input result.
                PINResult _result5 = onCardHolderPwd(data.readInt() != 0, data.readInt());
                reply.writeNoException();
                // An int marker of 1 comes before a non-null result and 0 stands for null, so the
                // proxy knows whether to call the CREATOR.
                if (_result5 != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is being
                    // written as a return value.
                    _result5.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case TRANSACTION_onOnlineProc /*1106*/:
                data.enforceInterface(DESCRIPTOR);
                OnlineResult _result6 = onOnlineProc();
                reply.writeNoException();
                if (_result6 != null) {
                    reply.writeInt(1);
                    _result6.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case TRANSACTION_onTransResult /*1107*/:
                data.enforceInterface(DESCRIPTOR);
                onTransResult(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_getChannelType /*1108*/:
                data.enforceInterface(DESCRIPTOR);
                getChannelType(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onPbocTerGetInputDisp /*1109*/:
                data.enforceInterface(DESCRIPTOR);
                onPbocTerGetInputDisp(data.createByteArray());
                reply.writeNoException();
                return true;
            case TRANSACTION_onGetPinBlock /*1201*/:
                data.enforceInterface(DESCRIPTOR);
                onGetPinBlock(data.createByteArray());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSecurityChipStarted /*1302*/:
                data.enforceInterface(DESCRIPTOR);
                onSecurityChipStarted(data.createByteArray());
                reply.writeNoException();
                return true;
            default:
                // Codes 1001-1003 are matched in this nested switch; any code still unmatched is
                // passed to Binder.onTransact.
                switch (code) {
                    case TRANSACTION_onSearchMagCard /*1001*/:
                        data.enforceInterface(DESCRIPTOR);
                        onSearchMagCard(data.createByteArray());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSearchRFCard /*1002*/:
                        data.enforceInterface(DESCRIPTOR);
                        onSearchRFCard(data.createByteArray());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSearchSmartCard /*1003*/:
                        data.enforceInterface(DESCRIPTOR);
                        onSearchSmartCard(data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            // INTERFACE_TRANSACTION is answered with the descriptor string alone, without checking
            // a token first.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
        }
    }
}
