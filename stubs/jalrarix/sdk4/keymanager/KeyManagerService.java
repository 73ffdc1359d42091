// Stand-in for the GEDI terminal's key manager service (jalrarix.sdk4.keymanager
// .IKeyManagerService): it answers its version and keeps the apps that registered with it.
package jalrarix.sdk4.keymanager;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class KeyManagerService extends Binder {
    private static final String TOKEN = "jalrarix.sdk4.keymanager.IKeyManagerService";

    public int version = 1;
    public final List<String> registered = new ArrayList<>();

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 21: // version of the part asked for; 0 is the service itself
                data.enforceInterface(TOKEN);
                int part = data.readInt();
                reply.writeNoException();
                reply.writeInt(part == 0 ? version : -1);
                return true;
            case 1: // register the app
                data.enforceInterface(TOKEN);
                registered.add(data.readString());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
