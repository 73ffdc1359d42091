// Stand-in for the GEDI terminal's base binder pool (the service the terminal's package
// jalrarix.sdk4.base binds for the action jalrarix.sdk4.base.service.BinderPoolService). It
// hands out the base service by its id. Like a binder from another process it attaches no
// interface, so the SDK talks to it through its proxies.
package jalrarix.sdk4.base.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import jalrarix.sdk4.base.BaseService;

public class BinderPoolService extends Binder {
    /** The id the SDK asks the base service by. */
    public static final int BASE_SERVICE = -1;

    private final BaseService base;

    public BinderPoolService(BaseService base) {
        this.base = base;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1)
            return super.onTransact(code, data, reply, flags);
        data.enforceInterface("jalrarix.sdk4.base.IBinderPool");
        IBinder service = data.readInt() == BASE_SERVICE ? base : null;
        reply.writeNoException();
        reply.writeStrongBinder(service);
        return true;
    }
}
