package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzafe;

/**
 * Stand-in for Firebase Auth's FirebaseAuth: it keeps the user handed to it, the token that user
 * held on arrival, the response and whether to persist.
 */
public class FirebaseAuth {
    public FirebaseUser currentUser;
    public zzafe userToken;
    public zzafe response;
    public boolean persist;

    public void zza(FirebaseUser user, zzafe response, boolean persist) {
        this.currentUser = user;
        this.userToken = user.token;
        this.response = response;
        this.persist = persist;
    }
}
