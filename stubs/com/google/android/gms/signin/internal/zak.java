package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

/** Stand-in for Play services sign-in's zak: an int, a ConnectionResult and a zav. */
public class zak {
    public final int zza;
    public final ConnectionResult zzb;
    public final zav zzc;

    public zak(int version, ConnectionResult result, zav response) {
        this.zza = version;
        this.zzb = result;
        this.zzc = response;
    }
}
