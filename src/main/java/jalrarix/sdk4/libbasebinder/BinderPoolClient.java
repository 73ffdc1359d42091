/*
 * Binds a pool service by action and package and hands out binders from it through static methods.
 * getInstance creates and binds a client only while the static pool is unset, and binding blocks
 * the caller on a one-count latch; queryBinder returns null while that pool is unset.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import gedi.BinderDeathHandler;
import gedi.BinderServiceConnection;
import gedi.IBaseService;
import gedi.IBinderPool;

import java.util.concurrent.CountDownLatch;

public class BinderPoolClient {
    public Context mContext;
    /**
     * Static, so every client and caller shares it; getInstance builds a new client only while
     * this is null, and queryBinder reaches the pool only while it is non-null.
     */
    public static IBinderPool mBinderPool = null;
    public static IBaseService mService= null;
    public CountDownLatch mCountDownLatch;
    public BinderServiceConnection mBinderPoolConnection;
    public BinderDeathHandler mBinderPoolDeathRecipient;

    public static IBinder queryBinder() {
        IBinder service = null;
        if (mBinderPool != null) {
            try {
                    // A RemoteException is printed and null is returned, the same result as when
                    // no pool is set.
                    service = mBinderPool.queryBinder(-1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return service;
    }
    /**
     * 获取启动类
     * @param context app上下文
     */
    public static void getInstance(Context context) {
        if(null != context) {
            Log.i("Version", "PachageName = " + context.getPackageName());
        }
        if (mBinderPool == null) {
            synchronized (BinderPoolClient.class) {
                // Checked again under the class lock so that two threads which both saw null do
                // not both bind.
                if (mBinderPool == null) {
                    BinderPoolClient mBinderPoolClient = new BinderPoolClient();
                    mBinderPoolClient.mContext = context;
                    mBinderPool = null;
                    mBinderPoolClient.connectBinderPoolService();
                }
            }
        }
    }

    public BinderPoolClient() {
        this.mBinderPoolConnection = new BinderServiceConnection(this, 3);
        this.mBinderPoolDeathRecipient = new BinderDeathHandler(this, 2);
    }

    /**
     * 绑定服务
     */
    public final synchronized void connectBinderPoolService() {
        // A fresh one-count latch on each call, so every bind waits anew.
        mCountDownLatch = new CountDownLatch(1);
        Intent intent = new Intent();
        intent.setAction("jalrarix.sdk4.base.service.BinderPoolService");
        intent.setPackage("jalrarix.sdk4.base");
        // Without a context, or when the pool cannot be bound, no connection will come: the pool
        // stays null and nothing waits.
        if (mContext == null || !mContext.bindService(intent, mBinderPoolConnection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        Log.e("BaseBinder","mBinderPoolConnection connectBinderPoolService start 1 --->>>");

        try {
            Log.e("BaseBinder","mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Blocks the calling thread until the latch is counted down once; an interrupt ends
            // the wait early, and the pool may still be unset then.
            mCountDownLatch.await();
            Log.e("BaseBinder","mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
