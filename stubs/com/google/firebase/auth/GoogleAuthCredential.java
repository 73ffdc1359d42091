package com.google.firebase.auth;

/** Stand-in for Firebase Auth's GoogleAuthCredential: the ID token and the access token. */
public class GoogleAuthCredential {
    public final String zza;
    public final String zzb;

    public GoogleAuthCredential(String zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
