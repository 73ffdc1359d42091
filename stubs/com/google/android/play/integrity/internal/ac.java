// Stand-in for Play integrity's obfuscated service connection manager (ac) that the merged
// branches of gedi.BinderServiceConnection (kind 1) and gedi.BinderDeathHandler (kind 1) report
// to: a log, the service it holds, its name, the calls waiting for it and a handler that runs
// the connection work.
package com.google.android.play.integrity.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class ac {
    public final Log c = new Log();
    public final AtomicReference<Object> k = new AtomicReference<>();
    public final String d;
    public final ArrayList<r> e = new ArrayList<>();
    public final Object g = new Object();
    private Handler handler;

    public ac(String name) {
        this.d = name;
    }

    /** The handler the connection work is posted to, on its own thread. */
    public final synchronized Handler c() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(d);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Forgets the service after its binder died. */
    public final void x() {
        k.set(null);
    }

    public static final class Log {
        public final void c(String format, Object... args) {
            android.util.Log.i("PlayCore", String.format(format, args));
        }
    }
}
