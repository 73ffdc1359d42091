package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzafe;
import com.google.firebase.auth.FirebaseUser;

/** Stand-in for Firebase Auth's zzg: the callback that gets a token response for a user. */
public interface zzg {
    void zza(zzafe response, FirebaseUser user);
}
