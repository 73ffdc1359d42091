// Stand-in for the GEDI terminal's key manager binder pool (bound in the package
// jalrarix.sdk4.keymanager for the action jalrarix.sdk4.keymanager.service.BinderPoolService):
// it hands out the key manager service by its id. It attaches no interface, like a binder from
// another process.
package jalrarix.sdk4.keymanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class KeyManagerPool extends Binder {
    /** The id the SDK asks the key manager service by. */
    public static final int KEY_MANAGER = -1;

    private final KeyManagerService keyManager;

    public KeyManagerPool(KeyManagerService keyManager) {
        this.keyManager = keyManager;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1)
            return super.onTransact(code, data, reply, flags);
        data.enforceInterface("jalrarix.sdk4.keymanager.IBinderPool");
        IBinder service = data.readInt() == KEY_MANAGER ? keyManager : null;
        reply.writeNoException();
        reply.writeStrongBinder(service);
        return true;
    }
}
