/*
 * Converts a binder into an IBaseService. A null binder gives null, and an object in this process
 * registered under the base service descriptor is returned directly. Any other binder is wrapped
 * in a new BaseServiceProxy.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseServiceStub extends Binder implements IBaseService
{
    public static IBaseService asInterface(IBinder binder)
    {
        if (binder == null)
           return null;

        IInterface iin = binder.queryLocalInterface("jalrarix.sdk4.base.IBaseService");
        if ((iin != null) && ((iin instanceof IBaseService)))
           return (IBaseService)iin;

        BaseServiceProxy proxy = new BaseServiceProxy();
        proxy.remote = binder;

        return proxy;
    }
}
