/*
 * Wraps a remote binder for the base service; asBinder hands back whatever binder was stored in
 * remote.
 */
package gedi;

import android.os.IBinder;

public final class BaseServiceProxy implements IBaseService
{
	public IBinder remote;
	
	@Override
	public final IBinder asBinder()
	{
		return remote;
	}

}
