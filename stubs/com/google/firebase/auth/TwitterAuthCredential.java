package com.google.firebase.auth;

/** Stand-in for Firebase Auth's TwitterAuthCredential: the token and the secret. */
public class TwitterAuthCredential {
    public final String zza;
    public final String zzb;

    public TwitterAuthCredential(String zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
