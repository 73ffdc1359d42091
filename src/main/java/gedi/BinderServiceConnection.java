/*
 * Routes Android service-binding callbacks to one of several owners, picked by an integer kind
 * fixed at construction. Kind 1 forwards connect and disconnect events to an ac owner through the
 * object its c() returns. Kind 2, and the default branch, store the bound interface in a static
 * field of the owner's class, tie a death recipient to it, and count down the owner's latch so a
 * thread waiting for the bind can go on. Kind 0 only looks up an interface.
 */
package gedi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.play.integrity.internal.ac;
import com.google.android.play.integrity.internal.v;

import jalrarix.sdk4.libbasebinder.BinderPoolClient;

public final class BinderServiceConnection implements ServiceConnection
{
    /**
     * Chooses the branch in both callbacks; it is final, so one instance never changes role.
     */
    private final int kind;
    // the object the connection events are reported to
    public final Object owner;

    /**
     * Always sets kind 1, so the ac owner gets both connect and disconnect events.
     */
    public BinderServiceConnection(ac owner){

        this.kind = 1;
        this.owner = owner;
    }


    @Override
    public void onServiceConnected(ComponentName className, IBinder service)
    {
        // The default label is written before case 2, but Java matches case 2 by value, so default
        // runs only for kinds other than 0, 1 and 2.
        switch (this.kind)
        {
            case 0:
                if (service != null) {
                    // the factory interface is looked up but not kept
                    service.queryLocalInterface("br.com.alvonia.service.IFactoryInterface");
                }
                break;

            case 1:
                ac client = (ac) this.owner;

                client.c.c("ServiceConnectionImpl.onServiceConnected(%s)", className);
                // The binder is not used here; it is posted, together with this connection, inside
                // a new y through the object that c() returns.
                client.c().post(new com.google.android.play.integrity.internal.y(this, service));

                break;

            default:
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");

                // Static field, so it is shared by every BinderPoolClient and each later connect
                // overwrites it.
                BinderPoolClient.mBinderPool = BinderPoolStub.asInterface(service);
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");
                try
                {
                    Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                    BinderPoolClient.mBinderPool.asBinder().linkToDeath(((BinderPoolClient) owner).mBinderPoolDeathRecipient, 0);
                    Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                    BinderPoolClient.mService = BaseServiceStub.asInterface(((BinderPoolClient) owner).queryBinder());
                }
                catch (RemoteException e)
                {
                    // If linkToDeath throws, the mService assignment is skipped, yet the latch
                    // below is still counted down, so a waiting thread resumes with mService
                    // unchanged.
                    e.printStackTrace();
                }

                ((BinderPoolClient) owner).mCountDownLatch.countDown();

                break;

            case 2:
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");

                BinderPoolConnection.binderPool = KeyManagerBinderPoolStub.asInterface(service);
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");

                try{
                    Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                    BinderPoolConnection.binderPool.asBinder().linkToDeath(((BinderPoolConnection) owner).deathRecipient, 0);
                    Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }

                BinderPoolConnection connection = (BinderPoolConnection) owner;
                // connected is set only after the latch is released, and it is set even when
                // linkToDeath failed.
                connection.latch.countDown();
                connection.connected = true;

                break;
        }
    }


    @Override
    public void onServiceDisconnected(ComponentName className)
    {
        // Only kind 1 reacts to a lost connection; the other kinds leave their static binder
        // fields as they are.
        switch (this.kind)
        {
            case 1:
                ac owner = (ac) this.owner;

                owner.c.c("ServiceConnectionImpl.onServiceDisconnected(%s)", className);
                owner.c().post(new v(this, 1));

                break;
        }
    }


    /**
     * For kind 2 and the default branch, owner must be the class that branch casts to, or
     * onServiceConnected throws ClassCastException.
     */
    public BinderServiceConnection(Object owner, int kind){

        this.kind = kind;
        this.owner = owner;
    }
}
