// Stand-in for Play integrity's obfuscated "service disconnected" task (v) that
// gedi.BinderServiceConnection kind 1 posts: the manager (ac) owning the connection forgets its
// service.
package com.google.android.play.integrity.internal;

import gedi.BinderServiceConnection;

public class v implements Runnable {
    private final BinderServiceConnection connection;

    public v(BinderServiceConnection connection, int kind) {
        this.connection = connection;
    }

    @Override
    public void run() {
        ((ac) connection.owner).x();
    }
}
