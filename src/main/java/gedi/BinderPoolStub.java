/*
 * Converts a binder into an IBinderPool, returning null for null, the local object when one is
 * registered under the pool descriptor, and otherwise a new BinderPoolProxy around the binder.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderPoolStub extends Binder implements IBinderPool
{
    public static IBinderPool asInterface(IBinder binder)
    {
        if (binder == null)
           return null;

        IInterface iin = binder.queryLocalInterface("jalrarix.sdk4.base.IBinderPool");
        if ((iin != null) && ((iin instanceof IBinderPool)))
           return (IBinderPool)iin;

        BinderPoolProxy proxy = new BinderPoolProxy();
        proxy.remote = binder;

        return proxy;
    }
}
