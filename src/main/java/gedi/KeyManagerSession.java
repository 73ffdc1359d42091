/*
 * Holds a token and a key manager reference, and sends one string command to that service as
 * Binder transaction 1 under the "jalrarix.sdk4.keymanager.IKeyManagerService" token.
 */
package gedi;

import android.os.Parcel;
import android.os.RemoteException;

public final class KeyManagerSession extends BinderPoolConnection {
    public String token;
    public IKeyManagerService keyManager;

    public final void sendCommand(final String command) throws RemoteException {
        // A keyManager of any other implementation type throws ClassCastException here, before any
        // parcel is obtained.
        final KeyManagerServiceProxy proxy = (KeyManagerServiceProxy) this.keyManager;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
            data.writeString(command);
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the service reported. The finally block recycles both parcels
            // even when transact or readException throws.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
