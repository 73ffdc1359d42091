package gedi;

import android.os.IBinder;

/**
 * Remote side of IBinderPool, read by BinderDeathHandler.
 */
public final class BinderPoolProxy implements IBinderPool
{
	public IBinder remote;
	
	@Override
	public final IBinder asBinder()
	{
		return remote;
	}
}
