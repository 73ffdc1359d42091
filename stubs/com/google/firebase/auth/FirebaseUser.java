package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzafe;

/** Stand-in for Firebase Auth's FirebaseUser: it keeps the token response applied to it. */
public class FirebaseUser {
    public zzafe token;

    public void zza(zzafe response) {
        token = response;
    }
}
