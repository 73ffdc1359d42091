package gedi;

import android.os.Binder;

/**
 * Local binder base for IKeyManagerBinderPool.
 */
public abstract class KeyManagerBinderPoolStub extends Binder implements IKeyManagerBinderPool
{
}
