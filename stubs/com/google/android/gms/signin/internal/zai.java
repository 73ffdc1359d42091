package com.google.android.gms.signin.internal;

import com.google.android.gms.common.internal.zat;

/** Stand-in for Play services sign-in's zai: an int and a zat. */
public class zai {
    public final int zza;
    public final zat zzb;

    public zai(int version, zat request) {
        this.zza = version;
        this.zzb = request;
    }
}
