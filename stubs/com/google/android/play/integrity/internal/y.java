// Stand-in for Play integrity's obfuscated "service connected" task (y) that
// gedi.BinderServiceConnection kind 1 posts: it gives the connected binder to the manager (ac)
// that owns the connection.
package com.google.android.play.integrity.internal;

import android.os.IBinder;

import gedi.BinderServiceConnection;

public class y implements Runnable {
    private final BinderServiceConnection connection;
    private final IBinder service;

    public y(BinderServiceConnection connection, IBinder service) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public void run() {
        ((ac) connection.owner).k.set(service);
    }
}
