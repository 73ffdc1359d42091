/*
 * Server-side Binder base for PosServiceListener: a subclass implements onPosEvent, onTransact
 * decodes incoming calls into it, and asInterface returns either the local object or a proxy.
 */
package com.cylalix.smartpos.service.v30;

public abstract class PosServiceListener$Stub extends android.os.Binder implements PosServiceListener {

    /**
     * Construct the stub at attach it to the interface.
     */
    public PosServiceListener$Stub() {
        // Registering under the descriptor lets queryLocalInterface in asInterface return this
        // object directly within the same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.cylalix.smartpos.service.v30.PosServiceListener interface,
     * generating a proxy if needed.
     */
    public static  com.cylalix.smartpos.service.v30.PosServiceListener asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof com.cylalix.smartpos.service.v30.PosServiceListener))) {
            return ((com.cylalix.smartpos.service.v30.PosServiceListener) iin);
        }
        // A binder with no local interface is remote, so calls are wrapped in a marshalling proxy.
        return new com.cylalix.smartpos.service.v30.PosServiceListener$Stub$Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onPosEvent: {
                // Rejects a call whose interface token differs from the descriptor.
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                // Reads follow the proxy's write order: event code first, then the payload array,
                // which may be null.
                _arg0 = data.readInt();
                byte[] _arg1;
                _arg1 = data.createByteArray();
                this.onPosEvent(_arg0, _arg1);
                // Writing no exception tells the proxy's readException that the call succeeded.
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    private static final String DESCRIPTOR = "com.cylalix.smartpos.service.v30.PosServiceListener";

    /**
     * Binder reserves codes from IBinder.FIRST_CALL_TRANSACTION for user calls; the proxy sends
     * this same constant.
     */
    static final int TRANSACTION_onPosEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    public static PosServiceListener getDefaultImpl() {
        return PosServiceListener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(PosServiceListener impl) {
        // Only the first non-null implementation is stored; later calls return false.
        if (PosServiceListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            PosServiceListener$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }

}
