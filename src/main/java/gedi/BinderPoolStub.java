package gedi;

import android.os.Binder;

/**
 * Local binder base for IBinderPool.
 */
public abstract class BinderPoolStub extends Binder implements IBinderPool
{
}
