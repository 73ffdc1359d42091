package com.google.android.gms.signin.internal;

import android.content.Intent;

/** Stand-in for Play services sign-in's zaa: two ints and an Intent. */
public class zaa {
    public final int zza;
    public final int zzb;
    public final Intent zzc;

    public zaa(int version, int code, Intent intent) {
        this.zza = version;
        this.zzb = code;
        this.zzc = intent;
    }
}
