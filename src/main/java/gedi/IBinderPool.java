package gedi;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The base binder pool: queryBinder hands out a service binder by its id.
 */
public interface IBinderPool extends IInterface
{
	IBinder queryBinder(int binderCode) throws RemoteException;
}
