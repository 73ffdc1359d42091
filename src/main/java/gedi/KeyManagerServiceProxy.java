/*
 * Remote proxy for the key manager service; getVersion writes the service token and the value 0,
 * runs transaction 21, and returns the int reply.
 */
package gedi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class KeyManagerServiceProxy implements IKeyManagerService
{
	public IBinder remote;
	
	public final int getVersion() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		
		try
		{
			_data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
			_data.writeInt(0);
			
            this.remote.transact(21, _data, _reply, 0);
			
			// A remote exception is rethrown before the result is read, and finally recycles both
			// parcels on either path.
			_reply.readException();
			_result = _reply.readInt();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
		
		return _result;
	}
	
	@Override
	public final IBinder asBinder()
	{
		return remote;
	}
}
