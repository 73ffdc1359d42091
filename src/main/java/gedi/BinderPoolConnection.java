package gedi;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

/**
 * Connection to the key manager's binder pool. The pool is kept in the static binderPool, which
 * BinderServiceConnection kind 2 sets on connection and BinderDeathHandler kind 0 clears.
 */
public class BinderPoolConnection {
    public static IKeyManagerBinderPool binderPool;

    public boolean connected;
    public BinderServiceConnection serviceConnection;
    public IBinder.DeathRecipient deathRecipient;
    public Context context;
    public CountDownLatch latch;
    public String packageName;

    /**
     * Binds the key manager's pool service and waits until it is connected. A pool service that
     * cannot be bound leaves binderPool null and returns at once.
     */
    public final void connect() {
        // Each call makes a new latch, so a second connect waits for its own connection.
        latch = new CountDownLatch(1);
        Intent intent = new Intent();
        intent.setAction("jalrarix.sdk4.keymanager.service.BinderPoolService");
        intent.setPackage("jalrarix.sdk4.keymanager");
        // When bindService returns false no connection will follow, so waiting would block for
        // good.
        if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            try {
                // Android delivers onServiceConnected on the main thread, so connect must not be
                // called there. An interrupt ends the wait early, possibly with binderPool still
                // null.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
