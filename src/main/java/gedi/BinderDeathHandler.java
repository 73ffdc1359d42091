/*
 * Handles the death of a remote binder, with the action picked by the id given at construction. Id
 * 0 and any id other than 0 or 1 follow one pattern for two different static pools: unlink the
 * recipient from the dead binder, clear the static pool, then ask the owner to connect again. Id 1
 * hands a RemoteException to each entry in its owner's list, empties the list, and makes its last
 * call while holding the owner's lock.
 */
package gedi;

import _COROUTINE._BOUNDARY$$ExternalSyntheticOutline0;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.play.integrity.internal.ac;
import com.google.android.play.integrity.internal.r;

import java.util.ArrayList;

import jalrarix.sdk4.libbasebinder.BinderPoolClient;

public final class BinderDeathHandler implements IBinder.DeathRecipient
{
	public final int classId;
	public final Object owner;

	public BinderDeathHandler(Object owner, int classId)
	{
		this.classId = classId;
		this.owner = owner;
	}
	
	@Override
	public final void binderDied()
	{
		switch (classId)
		{
			case 0:
			{
				IBinder binder = ((KeyManagerBinderPoolProxy)BinderPoolConnection.binderPool).remote;
				BinderPoolConnection s = (BinderPoolConnection)owner;
				// The recipient is unlinked first and the static pool cleared next, so connect
				// starts from an empty pool instead of reusing the dead proxy; the pool must still
				// hold a KeyManagerBinderPoolProxy when this runs.
				binder.unlinkToDeath(s.deathRecipient, 0);
				BinderPoolConnection.binderPool = null;

				s.connect();
				
    			break;
			}
				
			case 1:
			{
				ac s = (ac)owner;
     		   	
				s.c.c("reportBinderDeath");
				_BOUNDARY$$ExternalSyntheticOutline0.m(s.k.get());
		        s.c.c("%s : Binder has died.", s.d);
		        
		        // Each entry gets its own exception whose message is String.valueOf(s.d) plus " :
		        // Binder has died.", so a null s.d reads "null : Binder has died."; the list is
		        // cleared only after every entry has been told.
		        for (r callback : (ArrayList<r>) s.e)
		        {
		        	callback.a(new RemoteException(String.valueOf(s.d).concat(" : Binder has died.")));
		        }
		        
     		    s.e.clear();
     		    
     		    synchronized (s.g)
     		    {
     		   		s.x();
     		   	}
     		   
				break;
			}
				
			default:
			{
				// Same reset as id 0, but for the static pool and death recipient of
				// BinderPoolClient, followed by connectBinderPoolService.
				IBinder binder = ((BinderPoolProxy)BinderPoolClient.mBinderPool).remote;
				BinderPoolClient s = (BinderPoolClient)owner;
				binder.unlinkToDeath(s.mBinderPoolDeathRecipient, 0);
				BinderPoolClient.mBinderPool = null;

				s.connectBinderPoolService();
				break;
			}
		}
	}
}
