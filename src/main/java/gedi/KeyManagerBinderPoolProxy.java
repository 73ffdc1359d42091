/*
 * Wraps a remote binder for the key manager pool; asBinder hands back the stored binder.
 */
package gedi;

import android.os.IBinder;

public final class KeyManagerBinderPoolProxy implements IKeyManagerBinderPool
{
	public IBinder remote;
	
	@Override
	public final IBinder asBinder()
	{
		return remote;
	}
}
