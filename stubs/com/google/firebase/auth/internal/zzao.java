package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.Status;

/** Stand-in for Firebase Auth's zzao: the callback that gets a failure status. */
public interface zzao {
    void zza(Status status);
}
