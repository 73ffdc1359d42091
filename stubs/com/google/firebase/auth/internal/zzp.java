package com.google.firebase.auth.internal;

import com.google.firebase.auth.zzf;

/** Stand-in for Firebase Auth's zzp: the user data, the credential data and the provider info. */
public class zzp {
    public zzv zza;
    public zzn zzb;
    public zzf zzc;
}
