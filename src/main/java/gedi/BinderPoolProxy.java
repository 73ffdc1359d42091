/*
 * Client proxy for the base binder pool: queryBinder writes the pool token and a binder id, runs
 * transaction 1, and returns the binder from the reply, which may be null.
 */
package gedi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderPoolProxy implements IBinderPool
{
	public IBinder remote;
	
	@Override
	public final IBinder asBinder()
	{
		return remote;
	}

	@Override
	public final IBinder queryBinder(int binderCode) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("jalrarix.sdk4.base.IBinderPool");
			data.writeInt(binderCode);
			remote.transact(1, data, reply, 0);
			// An exception written by the remote side is rethrown before any binder is read, and
			// finally still recycles both parcels.
			reply.readException();
			return reply.readStrongBinder();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}
}
