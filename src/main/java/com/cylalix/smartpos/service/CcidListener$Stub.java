/*
 * Server side of CcidListener: a Binder that unpacks incoming transactions and calls the
 * subclass's onCcidReceived. asInterface lets callers reach the listener without knowing whether
 * it lives in their own process. The read order in onTransact must match the write order in
 * CcidListener$Stub$Proxy.onCcidReceived: two bytes, then the array.
 */
package com.cylalix.smartpos.service;

public abstract class CcidListener$Stub extends android.os.Binder implements CcidListener {
    /**
     * Construct the stub at attach it to the interface.
     */
    public CcidListener$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.cylalix.smartpos.service.CcidListener interface,
     * generating a proxy if needed.
     */
    public static  com.cylalix.smartpos.service.CcidListener asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // Within the same process the binder is this stub itself, so the object is returned
        // directly and no parcels are used.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof com.cylalix.smartpos.service.CcidListener))) {
            return ((com.cylalix.smartpos.service.CcidListener) iin);
        }
        return new com.cylalix.smartpos.service.CcidListener$Stub$Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            // This is the platform's descriptor query; it is answered with the descriptor string
            // and no token check.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onCcidReceived: {
                // Throws SecurityException when the caller's first item is not this descriptor,
                // before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                byte _arg0;
                _arg0 = data.readByte();
                byte _arg1;
                _arg1 = data.readByte();
                byte[] _arg2;
                _arg2 = data.createByteArray();
                byte[] _result = this.onCcidReceived(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeByteArray(_result);
                return true;
            }
        }
        // Binder handles the platform's own codes and returns false for unknown ones; the proxy
        // then turns to the default implementation.
        return super.onTransact(code, data, reply, flags);
    }

    private static final String DESCRIPTOR = "com.cylalix.smartpos.service.CcidListener";

    /**
     * The proxy sends this same constant, so changing it here changes both sides.
     */
    static final int TRANSACTION_onCcidReceived = 1001;

    public static com.cylalix.smartpos.service.CcidListener getDefaultImpl() {
        return com.cylalix.smartpos.service.CcidListener$Stub$Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(CcidListener impl) {
        // Only the first non-null implementation is kept; later calls return false and leave it
        // unchanged.
        if (com.cylalix.smartpos.service.CcidListener$Stub$Proxy.sDefaultImpl == null && impl != null) {
            com.cylalix.smartpos.service.CcidListener$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }
}
