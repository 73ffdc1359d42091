/*
 * Converts a binder into an IKeyManagerBinderPool. It returns null for null, and the local object
 * when one is registered under the key manager pool descriptor. Any other binder gets a new
 * KeyManagerBinderPoolProxy.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class KeyManagerBinderPoolStub extends Binder implements IKeyManagerBinderPool
{
    public static IKeyManagerBinderPool asInterface(IBinder binder)
    {
        if (binder == null)
           return null;

        IInterface iin = binder.queryLocalInterface("jalrarix.sdk4.keymanager.IBinderPool");
        if ((iin != null) && ((iin instanceof IKeyManagerBinderPool)))
           return (IKeyManagerBinderPool)iin;

        KeyManagerBinderPoolProxy proxy = new KeyManagerBinderPoolProxy();
        proxy.remote = binder;

        return proxy;
    }
}
