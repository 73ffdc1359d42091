// Stand-in for Play integrity's obfuscated pending call (r) that ac fails when its service
// binder dies (gedi.BinderDeathHandler kind 1): it keeps the failure.
package com.google.android.play.integrity.internal;

import android.os.RemoteException;

public class r {
    public RemoteException failure;

    public final void a(RemoteException failure) {
        this.failure = failure;
    }
}
